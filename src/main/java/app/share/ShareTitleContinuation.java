package app.share;

import com.obnonix.app.ui.share.ShareReceiverActivity;

/**
 * Continuation state for shareTitle; title, folder and url survive suspension here.
 */
public final class ShareTitleContinuation extends K2.c_2 {
    public final ShareReceiverActivity activity;
    public Object value;
    public String title;
    public String folder;
    public String url;
    public int label;

    public ShareTitleContinuation(ShareReceiverActivity activity, K2.c_2 completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object m(Object result) {
        this.value = result;
        // The sign bit marks a resume rather than a fresh call.
        this.label = this.label | Integer.MIN_VALUE;
        return ShareReceiverActivity.shareTitle(this.activity, null, null, this);
    }
}
