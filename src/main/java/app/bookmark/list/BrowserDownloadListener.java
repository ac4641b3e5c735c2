/*
 * Handles download requests from the bookmark browser's WebView by passing the URL to the
 * activity's external-app opener. When no app takes the link, a short toast is shown instead.
 */
package app.bookmark.list;

import android.webkit.DownloadListener;
import android.widget.Toast;

import com.obnonix.app.R;
import com.obnonix.app.ui.bookmark.BookmarkBrowserActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BrowserDownloadListener implements DownloadListener {
    public final BookmarkBrowserActivity activity;

    public BrowserDownloadListener(BookmarkBrowserActivity bookmarkBrowserActivity) {
        this.activity = bookmarkBrowserActivity;
    }

    @Override // android.webkit.DownloadListener
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // A null URL throws here before anything else runs; the user agent, disposition, MIME type
        // and length are not used.
        Intrinsics.checkNotNull(url);
        BookmarkBrowserActivity bookmarkBrowserActivity = this.activity;
        // openInExternalApp returns true when it handed the URL off, so the toast appears only
        // when it returns false.
        if (bookmarkBrowserActivity.openInExternalApp(url)) {
            return;
        }
        Toast.makeText(bookmarkBrowserActivity, R.string.bookmark_no_application, Toast.LENGTH_SHORT).show();
    }
}
