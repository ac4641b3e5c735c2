package app.share;

import com.obnonix.app.ui.share.ShareReceiverActivity;

/**
 * Continuation state for shareFile; the sign bit on label marks a resume.
 */
public final class ShareFileContinuation extends K2.c_2 {
    public final ShareReceiverActivity activity;
    public Object fileHolder;
    public Object value;
    public int label;

    public ShareFileContinuation(ShareReceiverActivity activity, K2.c_2 completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object m(Object result) {
        this.value = result;
        this.label = this.label | Integer.MIN_VALUE;
        return ShareReceiverActivity.shareFile(this.activity, null, this);
    }
}
