/*
 * Collects the in-app browser screen's views into fields: the title and address text, a progress
 * bar, the WebView, and a bottom bar of four navigation buttons. inflate creates the layout and
 * passes its root to bind. bind looks up each child by id and hands them, in constructor order, to
 * the public constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.obnonix.app.R;

/**
 * View binding of layout bookmark_browser (the in-app browser).
 */
public final class BookmarkBrowserBinding {

    private final CoordinatorLayout rootView;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final TextView urlText;
    public final LinearProgressIndicator progressBar;
    /**
     * Only a reference to the WebView is held; its settings, clients and lifecycle are not handled
     * here.
     */
    public final WebView webView;
    public final LinearLayout bottomBar;
    /**
     * Four ImageButtons sit in a row in the constructor: back, forward, reload and open
     * externally. Swapped arguments would compile and wire the wrong button.
     */
    public final ImageButton backButton;
    public final ImageButton forwardButton;
    public final ImageButton reloadButton;
    public final ImageButton openExternalButton;

    public BookmarkBrowserBinding(CoordinatorLayout rootView, Toolbar toolbar, TextView titleText, TextView urlText,
            LinearProgressIndicator progressBar, WebView webView, LinearLayout bottomBar, ImageButton backButton,
            ImageButton forwardButton, ImageButton reloadButton, ImageButton openExternalButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.urlText = urlText;
        this.progressBar = progressBar;
        this.webView = webView;
        this.bottomBar = bottomBar;
        this.backButton = backButton;
        this.forwardButton = forwardButton;
        this.reloadButton = reloadButton;
        this.openExternalButton = openExternalButton;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static BookmarkBrowserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BookmarkBrowserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is done only by the addView call below, so a true attachToParent requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.bookmark_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BookmarkBrowserBinding bind(View root) {
        // Argument order follows the constructor, and each browser_ id maps to the field of
        // matching name. A missing id leaves that field null.
        return new BookmarkBrowserBinding((CoordinatorLayout) root, root.findViewById(R.id.toolbar),
                root.findViewById(R.id.browser_title), root.findViewById(R.id.browser_url),
                root.findViewById(R.id.browser_progress), root.findViewById(R.id.browser_web_view),
                root.findViewById(R.id.browser_bottom_bar), root.findViewById(R.id.browser_back),
                root.findViewById(R.id.browser_forward), root.findViewById(R.id.browser_reload),
                root.findViewById(R.id.browser_open_external));
    }
}
