/*
 * Connects WebView page-load progress and page titles to the bookmark browser screen. The progress
 * bar follows the load percentage and is hidden once loading ends, and the title text shows the
 * page's title. Each callback reads the activity's binding afresh, so the activity must set it
 * before the WebView starts loading.
 */
package app.bookmark.list;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import databinding.BookmarkBrowserBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.obnonix.app.ui.bookmark.BookmarkBrowserActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BrowserChromeClient extends WebChromeClient {
    public final BookmarkBrowserActivity activity;

    public BrowserChromeClient(BookmarkBrowserActivity bookmarkBrowserActivity) {
        this.activity = bookmarkBrowserActivity;
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView view, int progress) {
        BookmarkBrowserActivity bookmarkBrowserActivity = this.activity;
        // The binding is read before each use; if the activity has not assigned it yet, an
        // UninitializedPropertyAccessException naming "binding" is thrown.
        BookmarkBrowserBinding progressBinding = bookmarkBrowserActivity.binding;
        if (progressBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearProgressIndicator) progressBinding.progressBar).setProgress(progress);
        // The bar shows only for values 0 to 99. For example, 40 shows it, while 100 (load
        // finished) or any negative value hides it with GONE, so it takes no layout space.
        BookmarkBrowserBinding visibilityBinding = bookmarkBrowserActivity.binding;
        if (visibilityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearProgressIndicator) visibilityBinding.progressBar).setVisibility((progress < 0 || progress >= 100) ? View.GONE : View.VISIBLE);
    }

    @Override // android.webkit.WebChromeClient
    public final void onReceivedTitle(WebView view, String title) {
        // Null or whitespace-only titles are skipped, so the title text keeps its previous value
        // instead of going blank.
        if (title == null || StringsKt.isBlank(title)) {
            return;
        }
        BookmarkBrowserActivity bookmarkBrowserActivity = this.activity;
        BookmarkBrowserBinding bookmarkBrowserBinding = bookmarkBrowserActivity.binding;
        if (bookmarkBrowserBinding != null) {
            bookmarkBrowserBinding.titleText.setText(title);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
