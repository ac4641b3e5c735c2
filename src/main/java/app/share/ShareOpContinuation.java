package app.share;

import com.obnonix.app.ui.share.ShareReceiverActivity;

/**
 * Continuation state for performShare; value holds the resumed result and label the resume point.
 */
public final class ShareOpContinuation extends K2.c_2 {
    public final ShareReceiverActivity activity;
    public Object value;
    public T2.m_2 holder;
    public int label;

    public ShareOpContinuation(ShareReceiverActivity activity, K2.c_2 completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object m(Object result) {
        this.value = result;
        // Setting the sign bit marks this call as a resume rather than a fresh invocation.
        this.label = this.label | Integer.MIN_VALUE;
        return ShareReceiverActivity.performShare(this.activity, 0, null, this);
    }
}
