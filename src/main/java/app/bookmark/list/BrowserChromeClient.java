package app.bookmark.list;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import databinding.BookmarkBrowserBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.obnonix.app.ui.bookmark.BookmarkBrowserActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Mirrors page load progress and title into the browser screen's own views.
 */
public final class BrowserChromeClient extends WebChromeClient {
    public final BookmarkBrowserActivity activity;

    public BrowserChromeClient(BookmarkBrowserActivity bookmarkBrowserActivity) {
        this.activity = bookmarkBrowserActivity;
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView view, int i) {
        BookmarkBrowserActivity bookmarkBrowserActivity = this.activity;
        BookmarkBrowserBinding bookmarkBrowserBinding = bookmarkBrowserActivity.binding;
        if (bookmarkBrowserBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearProgressIndicator) bookmarkBrowserBinding.progressBar).setProgress(i);
        BookmarkBrowserBinding bookmarkBrowserBinding2 = bookmarkBrowserActivity.binding;
        if (bookmarkBrowserBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearProgressIndicator) bookmarkBrowserBinding2.progressBar).setVisibility((i < 0 || i >= 100) ? View.GONE : View.VISIBLE);
    }

    @Override // android.webkit.WebChromeClient
    public final void onReceivedTitle(WebView view, String str) {
        // A null or blank title is ignored so the previous title stays in place.
        if (str == null || StringsKt.isBlank(str)) {
            return;
        }
        BookmarkBrowserActivity bookmarkBrowserActivity = this.activity;
        BookmarkBrowserBinding bookmarkBrowserBinding = bookmarkBrowserActivity.binding;
        if (bookmarkBrowserBinding != null) {
            bookmarkBrowserBinding.titleText.setText(str);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
