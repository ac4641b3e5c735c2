package app.ai.coroutines;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.obnonix.app.ui.ai.AiTaskActivity;

import bindings.AiTaskViewsBinding;

import app.model.AiTaskPreset;

/**
 * Attaches the positive-button handler after the dialog is shown, so the button exists and a click
 * can validate without the dialog closing by itself.
 */
public final class PresetDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog f$0;
    public final AiTaskViewsBinding f$1;
    public final AiTaskActivity f$2;
    public final AiTaskPreset f$3;

    public PresetDialogShowListener(AlertDialog alertDialog, AiTaskViewsBinding dialogLoadingBinding, AiTaskActivity aiTaskActivity, AiTaskPreset aiTaskPreset) {
        this.f$0 = alertDialog;
        this.f$1 = dialogLoadingBinding;
        this.f$2 = aiTaskActivity;
        this.f$3 = aiTaskPreset;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        int i = AiTaskActivity.DEFAULT_VALUE;
        AlertDialog alertDialog = this.f$0;
        // Button -1 is the positive button; its click runs validation and closes the dialog only
        // on success.
        alertDialog.getButton(-1).setOnClickListener(new DialogClickListener(this.f$1, this.f$2, this.f$3, alertDialog, 0));
    }
}
