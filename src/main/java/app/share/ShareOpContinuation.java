/*
 * Saves the state of ShareReceiverActivity.pickDeviceStep across suspension; resuming calls the
 * step again with this object as its continuation.
 */
package app.share;

import com.obnonix.app.ui.share.ShareReceiverActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

/**
 * Continuation state for pickDeviceStep; value holds the resumed result and label the resume point.
 */
public final class ShareOpContinuation extends ContinuationImpl {
    public final ShareReceiverActivity activity;
    public Object value;
    public Ref.ObjectRef holder;
    public int label;

    public ShareOpContinuation(ShareReceiverActivity activity, ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label = this.label | Integer.MIN_VALUE;
        // On re-entry the int argument is 0 and the other is null, so holder and label on this
        // object carry the earlier state.
        return ShareReceiverActivity.pickDeviceStep(this.activity, 0, null, this);
    }
}
