/*
 * Holds the suspended state of ShareReceiverActivity.refreshLoginStep; invokeSuspend records the
 * resume result and re-enters that step with this object.
 */
package app.share;

import com.obnonix.app.ui.share.ShareReceiverActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for refreshLoginStep; the sign bit on label marks a resume.
 */
public final class ShareFileContinuation extends ContinuationImpl {
    public final ShareReceiverActivity activity;
    public Object fileHolder;
    public Object value;
    public int label;

    public ShareFileContinuation(ShareReceiverActivity activity, ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // OR with Integer.MIN_VALUE sets only the top bit, so label 1 becomes 0x80000001 and the
        // low bits still give the resume point.
        this.label = this.label | Integer.MIN_VALUE;
        return ShareReceiverActivity.refreshLoginStep(this.activity, null, this);
    }
}
