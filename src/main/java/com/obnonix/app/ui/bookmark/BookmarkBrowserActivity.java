/*
 * Opens the single URL passed as "extra_url" in an embedded WebView, and closes at once with a
 * toast if that URL is missing or blank. The WebView runs JavaScript and DOM storage but has
 * caching, file access and pop-up windows turned off. Cookies, history, cache and form data are
 * wiped before the first load and again in onDestroy, so each visit starts and ends with an empty
 * session. A bottom bar offers back, forward, reload and open-in-external-browser, and
 * updateNavigationButtons dims whichever history direction is unavailable. The title comes from
 * "extra_title" and falls back to the URL.
 */
package com.obnonix.app.ui.bookmark;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import app.ui.base.InsetAwareActivity;

import app.bookmark.list.BrowserChromeClient;
import app.bookmark.list.BrowserDownloadListener;
import app.bookmark.list.BrowserWebViewClient;

import com.obnonix.app.R;

import databinding.BookmarkBrowserBinding;

import kotlin.text.StringsKt;

import navigation.BackPressedHandler;

/**
 * 브라우저 액티비티
 */
public final class BookmarkBrowserActivity extends InsetAwareActivity {
    public static final int $stable = 0;

    public BookmarkBrowserBinding binding;
    public String initialUrl;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = BookmarkBrowserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        String url = intent.getStringExtra("extra_url");
        // A null extra becomes an empty string, and surrounding spaces are trimmed, so a URL
        // padded with spaces still loads.
        initialUrl = url != null ? StringsKt.trim(url).toString() : "";

        if (StringsKt.isBlank(initialUrl)) {
            Toast.makeText(this, R.string.bookmark_url_invalid, Toast.LENGTH_SHORT).show();
            finish();
            // finish() does not end onCreate, so without this return the setup would continue and
            // an empty URL would be loaded.
            return;
        }

        setupToolbar();
        setupWebView();
        setupButtons();
        // No page has loaded yet, so both history buttons start disabled and dimmed.
        updateNavigationButtons();
        applyBottomPaddingInset(binding.bottomBar);
        // The session is cleared before loadUrl, so the first request carries no cookies left from
        // earlier use.
        initializeSession();
        setupTitleAndUrl(intent);
        getOnBackPressedDispatcher().addCallback(this, new BackPressedHandler(2, this));

        // Loading happens last, after the clients, buttons and session are ready, so every
        // callback for the first page sees the finished setup.
        binding.webView.loadUrl(initialUrl);
    }

    private void setupTitleAndUrl(Intent intent) {
        String title = intent.getStringExtra("extra_title");
        String safeTitle;
        if (title != null) {
            safeTitle = StringsKt.trim(title).toString();
        } else {
            safeTitle = "";
        }

        // A null or blank title shows the URL in its place.
        binding.titleText.setText(
                StringsKt.isBlank(safeTitle) ? initialUrl : safeTitle
        );

        binding.urlText.setText(initialUrl);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.bookmark_browser_title));
        }
        // The up arrow goes through onBackPressed, which means it reaches the dispatcher callback
        // registered in onCreate.
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    private void setupWebView() {
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setSupportMultipleWindows(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccess(false);

        binding.webView.setWebChromeClient(new BrowserChromeClient(this));
        binding.webView.setWebViewClient(new BrowserWebViewClient(this));
        binding.webView.setDownloadListener(new BrowserDownloadListener(this));
    }

    private void setupButtons() {
        binding.backButton.setOnClickListener(v -> {
            // With no page history, the back button acts as the activity's back action instead.
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                onBackPressed();
            }
        });

        binding.forwardButton.setOnClickListener(v -> {
            if (binding.webView.canGoForward()) {
                binding.webView.goForward();
            }
        });

        binding.reloadButton.setOnClickListener(v -> binding.webView.reload());

        binding.openExternalButton.setOnClickListener(v -> {
            // The activity closes only when an external activity was actually started. On failure
            // the user stays in the embedded browser.
            if (openInExternalApp(binding.webView.getUrl())) {
                finish();
            }
        });
    }

    private void initializeSession() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Both removals run asynchronously with no completion callback, and flush then writes the
        // cookie store's current state to storage.
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookies(null);
        cookieManager.flush();

        binding.webView.clearHistory();
        binding.webView.clearCache(true);
        binding.webView.clearFormData();
    }

    @Override
    public final void onDestroy() {
        // The binding is set before the blank-URL check, so this cleanup also runs after that
        // early finish. destroy() comes after the WebView has been emptied and stopped, and no
        // WebView call may follow it.
        WebView webView = binding.webView;
        webView.stopLoading();
        webView.loadUrl("about:blank");
        webView.clearHistory();
        webView.clearCache(true);
        webView.clearFormData();
        webView.removeAllViews();
        webView.destroy();

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookies(null);
        cookieManager.flush();

        super.onDestroy();
    }

    public final boolean openInExternalApp(String url) {
        // A null or blank URL, as when no page has loaded, returns false and launches nothing.
        if (url == null || StringsKt.isBlank(url)) {
            return false;
        }

        try {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            webIntent.addCategory(Intent.CATEGORY_BROWSABLE);

            // 브라우저 앱으로만 열리도록 셀렉터 지정
            Intent browserView = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
            browserView.addCategory(Intent.CATEGORY_BROWSABLE);
            webIntent.setSelector(browserView);

            startActivity(webIntent);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public final void updateNavigationButtons() {
        binding.backButton.setEnabled(binding.webView.canGoBack());
        // Alpha 1 shows the button as active and 0.35 marks it as disabled.
        binding.backButton.setAlpha(binding.webView.canGoBack() ? 1f : 0.35f);
        binding.forwardButton.setEnabled(binding.webView.canGoForward());
        binding.forwardButton.setAlpha(binding.webView.canGoForward() ? 1f : 0.35f);
    }
}
