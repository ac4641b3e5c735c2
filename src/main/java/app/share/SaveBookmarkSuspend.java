package app.share;

import com.obnonix.app.ui.share.ShareReceiverActivity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that saves the shared bookmark in the given folder (null: no folder) through the
 * activity's saveBookmark step.
 */
public final class SaveBookmarkSuspend implements Function2<Object, Object, Object> {
    public final ShareReceiverActivity activity;
    public final String title;
    public final String url;
    public final Integer folderId;

    public SaveBookmarkSuspend(ShareReceiverActivity activity, String title, String url, Integer folderId, Continuation completion) {
        this.activity = activity;
        this.title = title;
        this.url = url;
        this.folderId = folderId;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Passes the caller's continuation to saveBookmark and returns its result, which may be
        // the suspension marker. The scope argument is not used.
        return activity.saveBookmark(title, url, folderId, (Continuation) completion);
    }
}
