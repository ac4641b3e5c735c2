package navigation;

import androidx.activity.OnBackPressedCallback;

import com.obnonix.app.ui.bookmark.BookmarkBrowserActivity;

/**
 * The back key of a screen; the number picks the screen: 2 is the in-app browser, which goes back in the
 * WebView while it can and otherwise closes.
 */
public final class BackPressedHandler extends OnBackPressedCallback {
    private final int which;
    private final Object screen;

    public BackPressedHandler(int which, Object screen) {
        // true: enabled from creation, so it takes the back key as soon as it is registered.
        super(true);
        this.which = which;
        this.screen = screen;
    }

    @Override
    public void handleOnBackPressed() {
        switch (which) {
            case 2: {
                BookmarkBrowserActivity activity = (BookmarkBrowserActivity) screen;
                // Steps back through the WebView history first; the screen closes only when no
                // page is left to go back to.
                if (activity.binding.webView.canGoBack()) {
                    activity.binding.webView.goBack();
                } else {
                    activity.finish();
                }
                break;
            }
            default:
                // Any other number throws on the first back press.
                throw new IllegalStateException("BackPressedHandler has no case " + which);
        }
    }
}
