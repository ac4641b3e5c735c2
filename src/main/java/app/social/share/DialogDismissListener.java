/*
 * Clears the share activity's item-dialog state when an AlertDialog closes. It stops video
 * playback in the dialog binding, drops the activity's alertDialog reference only if it still
 * points at this dialog, clears the dialog binding and picked path, and hides the dialog's
 * progress view. Kind 0 also clears editedItem; any other kind leaves editedItem as it is.
 */
package app.social.share;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import com.obnonix.app.databinding.SocialShareBinding;

import com.obnonix.app.ui.social.SocialShareActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final SocialShareBinding binding;
    public final SocialShareActivity activity;
    public final AlertDialog alertDialog;

    public DialogDismissListener(SocialShareBinding binding, SocialShareActivity activity, AlertDialog alertDialog, int kind) {
        this.kind = kind;
        this.binding = binding;
        this.activity = activity;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.alertDialog;
        SocialShareActivity activity = this.activity;
        SocialShareBinding binding = this.binding;
        switch (this.kind) {
            case 0:
                binding.videoView.stopPlayback();
                // The identity check means a newer dialog already stored in activity.alertDialog
                // is not cleared when an older one finishes dismissing.
                if (activity.alertDialog == alertDialog) {
                    activity.alertDialog = null;
                }
                activity.itemDialogBinding = null;
                activity.editedItem = null;
                activity.pickedPath = null;
                SocialShareActivity.hideProgress(binding);
                break;
            default:
                binding.videoView.stopPlayback();
                if (activity.alertDialog == alertDialog) {
                    activity.alertDialog = null;
                }
                activity.itemDialogBinding = null;
                activity.pickedPath = null;
                SocialShareActivity.hideProgress(binding);
                break;
        }
    }
}
