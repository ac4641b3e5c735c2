package app.memo;

import android.content.DialogInterface;

import app.ui.base.InsetAwareActivity;

import com.obnonix.app.ui.memo.MemoEditActivity;
import com.obnonix.app.ui.share.ShareReceiverActivity;

/**
 * Mode 0 saves the memo of a MemoEditActivity and any other mode finishes a ShareReceiverActivity; a mismatched pair
 * throws ClassCastException.
 */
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
                // The button is labelled save: it saves, and the saved memo closes the screen.
                new MemoEditSaveListener((MemoEditActivity) activity, 1).onClick(null);
                return;
            default:
                ((ShareReceiverActivity) activity).finish();
                return;
        }
    }
}
