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

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A null URL is treated as empty, so it fails the blank check below and the address text
        // keeps its previous value.
        if (url == null) {
            url = "";
        }
        boolean isBlank = StringsKt.isBlank(url);
        BookmarkBrowserActivity bookmarkBrowserActivity = this.activity;
        if (!isBlank) {
            BookmarkBrowserBinding bookmarkBrowserBinding = bookmarkBrowserActivity.binding;
            if (bookmarkBrowserBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            bookmarkBrowserBinding.urlText.setText(url);
        }
        // Runs even for blank URLs, so the back and forward buttons are refreshed after every
        // finished load.
        bookmarkBrowserActivity.updateNavigationButtons();
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String uri;
        String requestUrl;
        Uri url;
        // A null request or a null URL becomes an empty string, which fails both prefix checks and
        // is passed to openInExternalApp.
        if (request != null && (url = request.getUrl()) != null) {
            uri = url.toString();
        } else {
            uri = null;
        }
        if (uri == null) {
            requestUrl = "";
        } else {
            requestUrl = uri;
        }
        if (StringsKt.startsWith(requestUrl, "http://", false) || StringsKt.startsWith(requestUrl, "https://", false)) {
            return false;
        }
        // This return value tells the WebView what to do: true cancels its own load of the link,
        // false lets it try.
        return this.activity.openInExternalApp(requestUrl);
    }
}
