/*
 * Wires the preset dialog's positive button once the dialog is shown, replacing the button's
 * default handler with DialogClickListener kind 0. That handler receives the dialog binding, the
 * activity, the preset being edited or null, and the dialog itself.
 */
package app.ai.coroutines;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.obnonix.app.ui.ai.AiTaskActivity;

import bindings.AiTaskViewsBinding;

import app.model.AiTaskPreset;

public final class PresetDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog alertDialog;
    public final AiTaskViewsBinding dialogBinding;
    public final AiTaskActivity activity;
    public final AiTaskPreset preset;

    public PresetDialogShowListener(AlertDialog alertDialog, AiTaskViewsBinding dialogLoadingBinding, AiTaskActivity aiTaskActivity, AiTaskPreset aiTaskPreset) {
        this.alertDialog = alertDialog;
        this.dialogBinding = dialogLoadingBinding;
        this.activity = aiTaskActivity;
        this.preset = aiTaskPreset;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.alertDialog;
        // getButton returns the button only once the dialog is shown, and a listener set directly
        // on the button replaces the built-in dismiss, so the dialog stays open when validation
        // fails.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener(this.dialogBinding, this.activity, this.preset, alertDialog, 0));
    }
}
