/*
 * Cancel listener that closes the share screen: whatever kind it was built with, cancelling the
 * dialog calls finish on the activity.
 */
package app.share;

import android.content.DialogInterface;

import com.obnonix.app.ui.share.ShareReceiverActivity;

public final class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Selects a branch in onCancel; kind 0 and every other value both finish the activity.
     */
    public final int kind;
    public final ShareReceiverActivity activity;

    public FinishOnCancelListener(ShareReceiverActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dlg) {
        ShareReceiverActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                activity.finish();
                return;
            }
            default:
                activity.finish();
                return;
        }
    }
}
