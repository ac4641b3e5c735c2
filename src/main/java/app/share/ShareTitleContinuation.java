/*
 * Lets ShareReceiverActivity.resolveTextShareStep suspend and resume: invokeSuspend records the
 * result and calls the step again with this object.
 */
package app.share;

import com.obnonix.app.ui.share.ShareReceiverActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for resolveTextShareStep; title, folder and url survive suspension here.
 */
public final class ShareTitleContinuation extends ContinuationImpl {
    public final ShareReceiverActivity activity;
    public Object value;
    public String title;
    public String folder;
    public String url;
    public int label;

    public ShareTitleContinuation(ShareReceiverActivity activity, ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // Setting the top bit keeps the low bits intact, so label 2 becomes 0x80000002.
        this.label = this.label | Integer.MIN_VALUE;
        // Both other arguments are null on re-entry, which leaves the string fields as the only
        // carried inputs.
        return ShareReceiverActivity.resolveTextShareStep(this.activity, null, null, this);
    }
}
