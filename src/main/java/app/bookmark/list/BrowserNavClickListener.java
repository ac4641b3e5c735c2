package app.bookmark.list;

import android.view.View;
import android.webkit.WebView;

import databinding.BookmarkBrowserBinding;

import com.obnonix.app.ui.bookmark.BookmarkBrowserActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * One click handler for the browser toolbar; action 0 closes, 1 goes back, 2 goes forward, 3
 * reloads, any other value opens the page outside the app.
 */
public final class BrowserNavClickListener implements View.OnClickListener {
    public final int action;
    public final BookmarkBrowserActivity activity;

    public BrowserNavClickListener(BookmarkBrowserActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                BookmarkBrowserActivity bookmarkBrowserActivity = this.activity;
                BookmarkBrowserBinding bookmarkBrowserBinding = bookmarkBrowserActivity.binding;
                if (bookmarkBrowserBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Back and forward are checked first, so a tap with no history does nothing
                // instead of leaving the page.
                if (((WebView) bookmarkBrowserBinding.webView).canGoBack()) {
                    BookmarkBrowserBinding bookmarkBrowserBinding2 = bookmarkBrowserActivity.binding;
                    if (bookmarkBrowserBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((WebView) bookmarkBrowserBinding2.webView).goBack();
                    return;
                }
                return;
            case 2:
                BookmarkBrowserActivity bookmarkBrowserActivity2 = this.activity;
                BookmarkBrowserBinding bookmarkBrowserBinding3 = bookmarkBrowserActivity2.binding;
                if (bookmarkBrowserBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (((WebView) bookmarkBrowserBinding3.webView).canGoForward()) {
                    BookmarkBrowserBinding bookmarkBrowserBinding4 = bookmarkBrowserActivity2.binding;
                    if (bookmarkBrowserBinding4 != null) {
                        ((WebView) bookmarkBrowserBinding4.webView).goForward();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            case 3:
                BookmarkBrowserActivity bookmarkBrowserActivity3 = this.activity;
                BookmarkBrowserBinding bookmarkBrowserBinding5 = bookmarkBrowserActivity3.binding;
                if (bookmarkBrowserBinding5 != null) {
                    ((WebView) bookmarkBrowserBinding5.webView).reload();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                BookmarkBrowserActivity bookmarkBrowserActivity4 = this.activity;
                BookmarkBrowserBinding bookmarkBrowserBinding6 = bookmarkBrowserActivity4.binding;
                if (bookmarkBrowserBinding6 != null) {
                    // getUrl can be null before anything has loaded, so the initial URL is used
                    // instead; if that is also unset the access throws.
                    String url = ((WebView) bookmarkBrowserBinding6.webView).getUrl();
                    if (url == null && (url = bookmarkBrowserActivity4.initialUrl) == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("initialUrl");
                        throw null;
                    }
                    bookmarkBrowserActivity4.openInExternalApp(url);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
