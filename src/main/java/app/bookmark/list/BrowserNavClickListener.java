/*
 * One click handler serves the bookmark browser's toolbar buttons. Each button gets its own
 * instance, and that instance's action code picks what a tap does: 0 closes the screen, 1 goes
 * back, 2 goes forward, 3 reloads, and any other value opens the current page outside the app.
 * Every branch except closing reaches the WebView through the activity's binding, which must
 * already be set.
 */
package app.bookmark.list;

import android.view.View;
import android.webkit.WebView;

import databinding.BookmarkBrowserBinding;

import com.obnonix.app.ui.bookmark.BookmarkBrowserActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BrowserNavClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; any code other than 0 to 3, negative values included, falls to the
     * external-open branch.
     */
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
                BookmarkBrowserActivity backActivity = this.activity;
                BookmarkBrowserBinding backCheckBinding = backActivity.binding;
                if (backCheckBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Going back is attempted only when the WebView has history; with none, the tap
                // does nothing.
                if (((WebView) backCheckBinding.webView).canGoBack()) {
                    BookmarkBrowserBinding backBinding = backActivity.binding;
                    if (backBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((WebView) backBinding.webView).goBack();
                    return;
                }
                return;
            case 2:
                BookmarkBrowserActivity forwardActivity = this.activity;
                BookmarkBrowserBinding forwardCheckBinding = forwardActivity.binding;
                if (forwardCheckBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Forward likewise does nothing when there is no forward entry.
                if (((WebView) forwardCheckBinding.webView).canGoForward()) {
                    BookmarkBrowserBinding forwardBinding = forwardActivity.binding;
                    if (forwardBinding != null) {
                        ((WebView) forwardBinding.webView).goForward();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            case 3:
                BookmarkBrowserActivity reloadActivity = this.activity;
                BookmarkBrowserBinding reloadBinding = reloadActivity.binding;
                // Reloads whatever page the WebView shows now, which may differ from the
                // bookmark's initial URL.
                if (reloadBinding != null) {
                    ((WebView) reloadBinding.webView).reload();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                BookmarkBrowserActivity externalActivity = this.activity;
                BookmarkBrowserBinding externalBinding = externalActivity.binding;
                if (externalBinding != null) {
                    // The WebView's current URL is preferred. When it reports null, for example
                    // before any page has loaded, initialUrl is used instead, and if that was
                    // never set an exception names it.
                    String url = ((WebView) externalBinding.webView).getUrl();
                    if (url == null && (url = externalActivity.initialUrl) == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("initialUrl");
                        throw null;
                    }
                    // The boolean result is dropped here, so unlike a download, a failed open
                    // gives the user no message.
                    externalActivity.openInExternalApp(url);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
