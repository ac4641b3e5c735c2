/*
 * Drives the bookmark list screen under Robolectric against a stub backend. Before each test a
 * ring logs in and a "Work" folder is created through the api. Tests seed bookmarks into that
 * folder, open the screen with the folder's id and name as extras, and then act through the
 * screen's own buttons, dialogs and list. Rows are read back as "initial|title|link" strings and
 * compared with the folder's "title url" list on the server, so a change can be checked both on
 * screen and on the server. waitFor polls for asynchronous results, and the main looper is idled
 * after dialog clicks so that posted work runs before the next step.
 */
package com.obnonix.app.ui.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.obnonix.app.ui.ScreenSteps.*;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ListView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bookmark.list.BookmarkViewHolder;
import app.model.AddBookmarkItemRequest;
import app.model.BaseResponse;
import app.model.BookmarkFolderData;
import app.model.BookmarkItemData;
import app.model.CreateFolderNameRequest;
import com.obnonix.app.data.remote.api.ApiService;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;
import stubs.server.BackendServer;
import stubs.server.LoggedInRing;

/**
 * The bookmark list of a folder through its own views and dialogs: the rows (folder id 0: the bookmarks with no
 * folder), add from the button (an empty link gives its toast), the open chooser (in-app browser or another app),
 * edit and delete from a row's buttons, drag to reorder and pull to refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarkItemListActivityTest {
    /**
     * Uid of the ring that is logged in before each test.
     */
    private static final String UID = "04A1B2C3D4E5F6";

    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh stub backend, and
     * stopServer shuts it down afterwards.
     */
    private final BackendServer server = new BackendServer();
    private ApiService api;
    /**
     * Id of the "Work" folder made in logIn: bookmark seeds into it, serverBookmarks reads from it
     * and the no-argument open() shows it.
     */
    private int workId;

    @Before
    public void logIn() throws Exception {
        api = LoggedInRing.logIn(server, RuntimeEnvironment.getApplication(), UID).getApi();
        // data runs the suspend call by handing it the lambda's continuation and yields the
        // created folder, whose id every default open() uses.
        BookmarkFolderData work = data((scope, cont) -> api.createBookmarkFolder(new CreateFolderNameRequest("Work"), cont));
        workId = work.getId();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void bookmark(String title, String url) throws InterruptedException {
        // Adds straight through the api rather than through the screen, so a test can start with
        // rows already on the server.
        BookmarkItemData added = data((scope, cont) -> api.addBookmarkItem(new AddBookmarkItemRequest(title, url, workId), cont));
    }

    private List<String> serverBookmarks() throws InterruptedException {
        List<BookmarkItemData> items = data((scope, cont) -> api.getBookmarkItems(workId, cont));
        return items.stream().map(b -> b.getTitle() + " " + b.getUrl()).collect(Collectors.toList());
    }

    /** The screen as the folder list opens it (BookmarkActionHandler 4). */
    private BookmarkItemListActivity open() throws InterruptedException {
        return open(workId, "Work");
    }

    private BookmarkItemListActivity open(int folderId, String name) throws InterruptedException {
        // Both extras are read by the screen: the title test expects the name in the action bar,
        // and folder id 0 lists the bookmarks with no folder.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookmarkItemListActivity.class)
                .putExtra("extra_folder_id", folderId)
                .putExtra("extra_folder_name", name);
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // list is laid out and its view holders can be found.
        BookmarkItemListActivity screen = Robolectric.buildActivity(BookmarkItemListActivity.class, intent).setup().get();
        // Waits until the view model reports loading as false and holds an items list;
        // Boolean.FALSE.equals also treats a loading value that is not yet set (null) as still
        // loading.
        waitFor("the first load", () -> Boolean.FALSE.equals(screen.viewModel.loading.getValue()) && screen.viewModel.items.getValue() != null);
        return screen;
    }

    private static BookmarkViewHolder row(BookmarkItemListActivity screen, int position) {
        // RecyclerView gives null when the position has no laid-out view holder, e.g. before the
        // adapter has been filled.
        return (BookmarkViewHolder) screen.binding.itemList.findViewHolderForAdapterPosition(position);
    }

    private static List<String> rows(BookmarkItemListActivity screen) {
        RecyclerView list = screen.binding.itemList;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            BookmarkViewHolder row = (BookmarkViewHolder) list.findViewHolderForAdapterPosition(i);
            rows.add(row == null ? "?" : row.titleView.getText() + "|" + row.subtitleView.getText() + "|" + row.detailView.getText());
        }
        return rows;
    }

    /**
     * Types the name and link into the bookmark dialog and confirms; the screen's own checks
     * decide what happens with padded or empty input.
     */
    private static void fill(AlertDialog dialog, String name, String url) {
        ((EditText) dialog.findViewById(com.obnonix.app.R.id.app_id_edit_bookmark_name)).setText(name);
        ((EditText) dialog.findViewById(com.obnonix.app.R.id.app_id_edit_bookmark_url)).setText(url);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the click posted, such as a toast or the dialog
        // closing, before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a bookmark and picks entry [choice] of the open chooser; returns the chooser's labels. */
    private static List<String> openWith(BookmarkItemListActivity screen, int choice) {
        // Tapping the first row is what shows the chooser dialog, so the list must already have a
        // bound row.
        row(screen, 0).itemView.performClick();
        // The chooser's entries sit in a ListView inside the dialog's window and are found by
        // searching its decor view.
        ListView chooser = find(dialog().getWindow().getDecorView(), ListView.class);
        List<String> labels = List.of(chooser.getAdapter().getItem(0).toString(), chooser.getAdapter().getItem(1).toString());
        // Both position and id are the choice index; they are what the chooser's item listener
        // receives.
        chooser.performItemClick(null, choice, choice);
        // Runs the work posted by the choice so the started intent can be read right after.
        shadowOf(Looper.getMainLooper()).idle();
        return labels;
    }

    /**
     * Depth-first search starting at the view itself. Returns the first view of the given type in
     * pre-order, or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void rowsShowTheFolderBookmarks() throws Exception {
        bookmark("docs", "https://example.org/docs");
        BookmarkItemListActivity screen = open();
        assertEquals("Work", screen.getSupportActionBar().getTitle().toString());
        // Awaited rather than read once, since rows() shows "?" until the holder is bound; the
        // initial "D" comes from the title "docs".
        waitFor("the row", () -> rows(screen).equals(List.of("D|docs|https://example.org/docs")));
        assertEquals(View.GONE, screen.binding.emptyView.getVisibility());
    }

    @Test
    public void folderZeroListsAndAddsTheBookmarksWithNoFolder() throws Exception {
        bookmark("Docs", "https://example.org/docs");
        BookmarkItemListActivity screen = open(0, "All");
        // The bookmark seeded into Work must not appear under folder 0, so the empty view is
        // showing at first.
        assertEquals(View.VISIBLE, screen.binding.emptyView.getVisibility());
        screen.binding.fab.performClick();
        fill(dialog(), "Mail", "https://example.org/mail");
        waitFor("the new row", () -> rows(screen).equals(List.of("M|Mail|https://example.org/mail")));
        // Work still holds only Docs, so the bookmark added on the folder 0 screen did not go into
        // Work.
        assertEquals(List.of("Docs https://example.org/docs"), serverBookmarks());
    }

    @Test
    public void addButtonAddsABookmark() throws Exception {
        BookmarkItemListActivity screen = open();
        assertEquals(View.VISIBLE, screen.binding.emptyView.getVisibility());
        screen.binding.fab.performClick();
        // Both fields are padded with spaces. The row and the server entry show them trimmed to
        // "Docs" and "example.org/docs", and the link is kept without a scheme.
        fill(dialog(), " Docs ", " example.org/docs ");
        waitFor("the new row", () -> rows(screen).equals(List.of("D|Docs|example.org/docs")));
        assertEquals(List.of("Docs example.org/docs"), serverBookmarks());
    }

    @Test
    public void addingWithoutALinkGivesItsToast() throws Exception {
        BookmarkItemListActivity screen = open();
        screen.binding.fab.performClick();
        fill(dialog(), "Docs", "  ");
        // A link of only spaces counts as empty: the toast is shown and nothing reaches the
        // server.
        assertEquals("The link cannot be empty", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), serverBookmarks());
    }

    @Test
    public void firstChoiceOpensTheInAppBrowser() throws Exception {
        bookmark("Docs", "example.org/docs");
        BookmarkItemListActivity screen = open();
        // The chooser opens from the first row, so the test waits for exactly one bound row.
        waitFor("the row", () -> rows(screen).size() == 1);
        assertEquals(List.of("Open in browser", "Open in another app"), openWith(screen, 0));
        Intent started = shadowOf(screen).getNextStartedActivity();
        // Choice 0 starts the in-app browser activity, which is then built from that same intent
        // to see what it loads.
        assertEquals(BookmarkBrowserActivity.class.getName(), started.getComponent().getClassName());
        // A link saved without a scheme is opened over https.
        BookmarkBrowserActivity browser = Robolectric.buildActivity(BookmarkBrowserActivity.class, started).setup().get();
        assertEquals("https://example.org/docs", shadowOf(browser.binding.webView).getLastLoadedUrl());
        assertEquals("Docs", browser.binding.titleText.getText().toString());
    }

    @Test
    public void secondChoiceHandsTheLinkToABrowserApp() throws Exception {
        bookmark("Docs", "example.org/docs");
        BookmarkItemListActivity screen = open();
        waitFor("the row", () -> rows(screen).size() == 1);
        openWith(screen, 1);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The link saved as "example.org/docs" is handed out with https added, the same as in the
        // in-app browser.
        assertEquals("https://example.org/docs", started.getDataString());
        // The intent's selector carries the browsable category, so the view intent is matched
        // against browser activities.
        assertTrue(started.getSelector().hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void editButtonSavesTheChanges() throws Exception {
        bookmark("Docs", "https://example.org/docs");
        BookmarkItemListActivity screen = open();
        waitFor("the row", () -> rows(screen).size() == 1);
        row(screen, 0).editButton.performClick();
        AlertDialog dialog = dialog();
        // The edit dialog opens filled with the row's current name.
        assertEquals("Docs", ((EditText) dialog.findViewById(com.obnonix.app.R.id.app_id_edit_bookmark_name)).getText().toString());
        fill(dialog, "Guide", "https://example.org/guide");
        // Renaming "Docs" to "Guide" also changes the initial to "G".
        waitFor("the edit", () -> rows(screen).equals(List.of("G|Guide|https://example.org/guide")));
        assertEquals(List.of("Guide https://example.org/guide"), serverBookmarks());
    }

    @Test
    public void deleteButtonDeletesTheBookmarkAfterAsking() throws Exception {
        bookmark("Docs", "https://example.org/docs");
        bookmark("News", "https://example.org/news");
        BookmarkItemListActivity screen = open();
        waitFor("the rows", () -> rows(screen).size() == 2);
        // The delete button opens a question dialog; its positive button confirms the delete of
        // the first row, Docs.
        row(screen, 0).deleteButton.performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the delete", () -> rows(screen).equals(List.of("N|News|https://example.org/news")));
        assertEquals(List.of("News https://example.org/news"), serverBookmarks());
    }

    @Test
    public void draggingReordersTheBookmarks() throws Exception {
        bookmark("Docs", "https://example.org/docs");
        bookmark("News", "https://example.org/news");
        BookmarkItemListActivity screen = open();
        waitFor("the rows", () -> rows(screen).size() == 2);
        // The icon of the second row, News, is pressed; the adapter's drag handler then moves it
        // to position 0 and drops it there.
        press(row(screen, 1).iconView);
        screen.itemAdapter.dragHandler.dragTo(0);
        screen.itemAdapter.dragHandler.drop();
        // The rows change right after the drop without any wait. The server order is polled below
        // because it is written asynchronously.
        assertEquals(List.of("N|News|https://example.org/news", "D|Docs|https://example.org/docs"), rows(screen));
        waitFor("the new order on the server", () -> {
            try {
                return serverBookmarks().equals(List.of("News https://example.org/news", "Docs https://example.org/docs"));
            } catch (InterruptedException e) {
                // The condition lambda cannot throw the checked InterruptedException, so the
                // exception is wrapped in an AssertionError that fails the test.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void pullingDownReloadsTheBookmarks() throws Exception {
        BookmarkItemListActivity screen = open();
        // Added after the screen has loaded empty, so only the pull's reload can bring it onto the
        // list; the wait also needs the refresh indicator to have stopped.
        bookmark("Docs", "https://example.org/docs");
        pull(screen.binding.swipeRefresh);
        waitFor("the reload", () -> rows(screen).equals(List.of("D|Docs|https://example.org/docs"))
                && !screen.binding.swipeRefresh.isRefreshing());
    }
}
