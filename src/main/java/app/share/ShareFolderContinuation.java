/*
 * Carries the suspended state of ShareReceiverActivity.selectFolderStep and restarts it on resume
 * by calling the step again with this object.
 */
package app.share;

import com.obnonix.app.ui.share.ShareReceiverActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

/**
 * Continuation state for selectFolderStep; holder survives suspension and the sign bit marks a resume.
 */
public final class ShareFolderContinuation extends ContinuationImpl {
    public final ShareReceiverActivity activity;
    public Object value;
    public Ref.ObjectRef holder;
    public int label;

    public ShareFolderContinuation(ShareReceiverActivity activity, ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label = this.label | Integer.MIN_VALUE;
        // The step gets null for its other argument, so after resume only the fields here carry
        // the earlier state.
        return ShareReceiverActivity.selectFolderStep(this.activity, null, this);
    }
}
