/*
 * Tests BookmarkBrowserActivity by opening it with extra_url and extra_title extras, then reading
 * its binding, the WebView's shadow, toasts and started intents. ShadowWebView lets the test set
 * whether the page can go back, and it counts goBack calls without moving through any history.
 * Back is pressed through the OnBackPressedDispatcher, the same path the system back gesture uses.
 */
package com.obnonix.app.ui.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The in-app browser: a blank link is refused; a link is loaded with its title and URL shown, back goes back in
 * the page history and closes the screen when there is none, and "open outside" hands the page to a browser app.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarkBrowserTest {

    private static BookmarkBrowserActivity open(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookmarkBrowserActivity.class)
                .putExtra("extra_url", url)
                .putExtra("extra_title", title);
        // setup runs create, start and resume, so the URL check and any finish have happened
        // before this returns.
        return Robolectric.buildActivity(BookmarkBrowserActivity.class, intent).setup().get();
    }

    @Test
    public void blankLinkIsRefused() {
        // A link of only spaces counts as blank: a toast is shown and the screen finishes at once.
        BookmarkBrowserActivity browser = open("  ", "Docs");
        assertEquals("The link is not valid", ShadowToast.getTextOfLatestToast());
        assertTrue(browser.isFinishing());
    }

    @Test
    public void pageIsShownAndBackGoesBackThenLeaves() {
        // The spaces around the link are trimmed before it is loaded and shown.
        BookmarkBrowserActivity browser = open(" https://example.org/docs ", "Docs");
        ShadowWebView page = shadowOf(browser.binding.webView);
        assertEquals("https://example.org/docs", page.getLastLoadedUrl());
        assertEquals("Docs", browser.binding.titleText.getText().toString());
        assertEquals("https://example.org/docs", browser.binding.urlText.getText().toString());
        // There is no history yet, so the on-screen back button starts disabled.
        assertFalse(browser.binding.backButton.isEnabled());

        page.setCanGoBack(true);
        // With history, back calls goBack once and the screen stays open.
        browser.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(browser.isFinishing());

        page.setCanGoBack(false);
        // Without history, the same press finishes the activity.
        browser.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void openOutsideHandsThePageToABrowserApp() {
        // A null title falls back to the URL in the title text.
        BookmarkBrowserActivity browser = open("https://example.org/docs", null);
        assertEquals("https://example.org/docs", browser.binding.titleText.getText().toString());
        browser.binding.openExternalButton.performClick();
        Intent started = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.org/docs", started.getDataString());
        // The selector carries CATEGORY_BROWSABLE, which limits the choice to apps that open web
        // links.
        assertTrue(started.getSelector().hasCategory(Intent.CATEGORY_BROWSABLE));
        // The in-app browser closes after handing off the page.
        assertTrue(browser.isFinishing());
    }
}
