package app.bookmark.list;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import databinding.BookmarkBrowserBinding;

import com.obnonix.app.ui.bookmark.BookmarkBrowserActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BrowserWebViewClient extends WebViewClient {
    public final BookmarkBrowserActivity activity;

    public BrowserWebViewClient(BookmarkBrowserActivity bookmarkBrowserActivity) {
        this.activity = bookmarkBrowserActivity;
    }

    /**
     * The URL view keeps its last text when the finished URL is null or blank, but the nav buttons
     * are refreshed in every case.
     */
    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView view, String str) {
        super.onPageFinished(view, str);
        if (str == null) {
            str = "";
        }
        boolean isBlank = StringsKt.isBlank(str);
        BookmarkBrowserActivity bookmarkBrowserActivity = this.activity;
        if (!isBlank) {
            BookmarkBrowserBinding bookmarkBrowserBinding = bookmarkBrowserActivity.binding;
            if (bookmarkBrowserBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            bookmarkBrowserBinding.urlText.setText(str);
        }
        bookmarkBrowserActivity.updateNavigationButtons();
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String uri;
        String str;
        Uri url;
        if (request != null && (url = request.getUrl()) != null) {
            uri = url.toString();
        } else {
            uri = null;
        }
        if (uri == null) {
            str = "";
        } else {
            str = uri;
        }
        // Only http and https stay inside the WebView; any other scheme, including an empty string
        // from a missing request, goes to another app.
        if (StringsKt.startsWith(str, "http://", false) || StringsKt.startsWith(str, "https://", false)) {
            return false;
        }
        // Returning the result means a scheme that no app accepts is also not loaded in the
        // WebView when false.
        return this.activity.openInExternalApp(str);
    }
}
