/*
 * Dialog button listener that closes the activity it was given. Mode 0 treats the activity as a
 * MemoEditActivity and any other mode as a ShareReceiverActivity, so the mode must match the
 * activity's real type or the cast throws ClassCastException.
 */
package app.memo;

import android.content.DialogInterface;

import app.ui.base.InsetAwareActivity;

import com.obnonix.app.ui.memo.MemoEditActivity;
import com.obnonix.app.ui.share.ShareReceiverActivity;

public final class ActivityFinishListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final InsetAwareActivity activity;

    public ActivityFinishListener(InsetAwareActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                ((MemoEditActivity) activity).finish();
                return;
            default:
                ((ShareReceiverActivity) activity).finish();
                return;
        }
    }
}
