package app.share;

import com.obnonix.app.ui.share.ShareReceiverActivity;

/**
 * Continuation state for shareFolder; holder survives suspension and the sign bit marks a resume.
 */
public final class ShareFolderContinuation extends K2.c_2 {
    public final ShareReceiverActivity activity;
    public Object value;
    public T2.m_2 holder;
    public int label;

    public ShareFolderContinuation(ShareReceiverActivity activity, K2.c_2 completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object m(Object result) {
        this.value = result;
        this.label = this.label | Integer.MIN_VALUE;
        return ShareReceiverActivity.shareFolder(this.activity, null, this);
    }
}
