package app.social.share;

import androidx.appcompat.app.AlertDialog;

import com.obnonix.app.ui.social.SocialShareActivity;

import com.obnonix.app.databinding.SocialShareBinding;

import java.io.File;

/**
 * A Runnable of the social page, run on the UI thread: the media of the open item dialog is uploaded,
 * so its progress is hidden and its buttons show that the item has media.
 */
public final class MediaUploadedRunnable implements Runnable {
    public final int kind;
    public final SocialShareActivity activity;
    public final File file;

    public MediaUploadedRunnable(SocialShareActivity activity, File file, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void run() {
        SocialShareBinding binding = activity.itemDialogBinding;
        if (binding == null) {
            // A null binding means no item dialog is open, so there is nothing to update.
            return;
        }
        SocialShareActivity.hideProgress(binding);
        AlertDialog dialog = activity.alertDialog;
        // Buttons are only updated while the activity still holds the dialog. Both the edit and
        // add paths mark the item as having media.
        if (dialog != null) {
            if (activity.editedItem != null) {
                activity.updateDialogButtons(dialog, binding, true);
            } else {
                activity.updateDialogButtons(dialog, binding, true);
            }
        }
    }
}
