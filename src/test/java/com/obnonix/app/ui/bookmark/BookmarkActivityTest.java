/*
 * Tests BookmarkActivity against a local BackendServer with a logged-in ring. Folders and
 * bookmarks are set up straight through ApiService with ScreenSteps.data, before or after the
 * screen opens. The screen is read through its binding, and rows renders every adapter position as
 * title:detail so the list compares as plain strings. The server's folder list is read back to
 * check that each action reached it. Dialogs come from ScreenSteps.dialog and are driven through
 * their positive buttons, while the drag test steers the adapter's dragHandler directly.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bookmark.list.FolderViewHolder;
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
import kotlinx.coroutines.Job;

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
 * The bookmark folder screen through its own views and dialogs: the rows with the "All" row first and their counts,
 * create from the add button (an empty name gives its toast), rename and delete from a row's buttons, drag to
 * reorder, pull to refresh and open a folder.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarkActivityTest {
    private static final String UID = "04A1B2C3D4E5F6";

    private final BackendServer server = new BackendServer();
    private ApiService api;

    @Before
    public void logIn() throws Exception {
        // The object that LoggedInRing.logIn returns supplies the ApiService used for all
        // server-side setup and checks.
        api = LoggedInRing.logIn(server, RuntimeEnvironment.getApplication(), UID).getApi();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private int folder(String name) throws InterruptedException {
        // The API calls are Kotlin suspend functions called from Java: the lambda passes on its
        // continuation, and data blocks on the IO dispatcher until the response is in.
        BookmarkFolderData folder = data((scope, cont) -> api.createBookmarkFolder(new CreateFolderNameRequest(name), cont));
        return folder.getId();
    }

    private List<String> serverFolders() throws InterruptedException {
        List<BookmarkFolderData> folders = data((scope, cont) -> api.getBookmarkFolders(cont));
        // Names come in the server's order, which the drag test uses to see the saved order.
        return folders.stream().map(BookmarkFolderData::getFolderName).collect(Collectors.toList());
    }

    private static BookmarkActivity open() throws InterruptedException {
        BookmarkActivity screen = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        // Waits until rows exist and the loading view is gone, so every test starts after the
        // first load has finished.
        waitFor("the first load", () -> !rows(screen).isEmpty() && screen.binding.loadingView.getVisibility() == View.GONE);
        return screen;
    }

    private static FolderViewHolder row(BookmarkActivity screen, int position) {
        // Gives null when that position has no laid-out holder; callers use it only after open has
        // waited for the rows.
        return (FolderViewHolder) screen.binding.memoList.findViewHolderForAdapterPosition(position);
    }

    private static List<String> rows(BookmarkActivity screen) {
        RecyclerView list = screen.binding.memoList;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            FolderViewHolder row = (FolderViewHolder) list.findViewHolderForAdapterPosition(i);
            // A position with no holder yet shows as ?, so a comparison fails until every row is
            // laid out and then passes on a later waitFor turn.
            rows.add(row == null ? "?" : row.titleText.getText() + ":" + row.detailText.getText());
        }
        return rows;
    }

    @Test
    public void allRowComesFirstAndEachRowShowsItsCount() throws Exception {
        int work = folder("Work");
        // Two bookmarks go into Work and one into no folder, so the expected counts are Work 2 and
        // All 1, with the All row counting the one that has no folder.
        for (Integer folderId : new Integer[] {work, work, null}) {
            BookmarkItemData added = data((scope, cont) -> api.addBookmarkItem(new AddBookmarkItemRequest("Docs", "https://example.org/docs", folderId), cont));
        }
        BookmarkActivity screen = open();
        // Also checks singular against plural: 1 bookmark, 2 bookmarks.
        waitFor("the rows", () -> rows(screen).equals(List.of("All:1 bookmark", "Work:2 bookmarks")));
        // The made-up "All" row can be neither renamed nor deleted.
        assertEquals(View.GONE, row(screen, 0).actionButton.getVisibility());
        assertEquals(View.GONE, row(screen, 0).secondaryButton.getVisibility());
        assertEquals(View.GONE, screen.binding.emptyView.getVisibility());
    }

    @Test
    public void addButtonCreatesAFolder() throws Exception {
        BookmarkActivity screen = open();
        screen.binding.fab.performClick();
        AlertDialog dialog = dialog();
        // The name has spaces around it, yet the server must end up holding just Work.
        editText(dialog.getWindow().getDecorView()).setText(" Work ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the new folder", () -> rows(screen).equals(List.of("All:0 bookmarks", "Work:0 bookmarks")));
        assertEquals(List.of("Work"), serverFolders());
    }

    @Test
    public void addingWithoutANameGivesItsToast() throws Exception {
        BookmarkActivity screen = open();
        screen.binding.fab.performClick();
        AlertDialog dialog = dialog();
        editText(dialog.getWindow().getDecorView()).setText("   ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Three spaces count as no name; the toast is read right after the click, and nothing
        // reaches the server.
        assertEquals("The folder name cannot be empty", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), serverFolders());
    }

    @Test
    public void editButtonRenamesTheFolder() throws Exception {
        folder("Work");
        BookmarkActivity screen = open();
        // Position 1 is the first real folder, since position 0 is All; actionButton opens the
        // rename dialog with the current name filled in.
        row(screen, 1).actionButton.performClick();
        AlertDialog dialog = dialog();
        EditText name = editText(dialog.getWindow().getDecorView());
        assertEquals("Work", name.getText().toString());
        name.setText("Office");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the rename", () -> rows(screen).equals(List.of("All:0 bookmarks", "Office:0 bookmarks")));
        assertEquals(List.of("Office"), serverFolders());
    }

    @Test
    public void deleteButtonDeletesTheFolderAfterAsking() throws Exception {
        folder("Work");
        BookmarkActivity screen = open();
        // secondaryButton only asks, and the folder is deleted once the confirm dialog's positive
        // button is pressed.
        row(screen, 1).secondaryButton.performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the delete", () -> rows(screen).equals(List.of("All:0 bookmarks")));
        assertEquals(List.of(), serverFolders());
    }

    @Test
    public void draggingReordersTheFoldersButNotPastTheAllRow() throws Exception {
        folder("Work");
        folder("Home");
        BookmarkActivity screen = open();
        // The screen loads the folders twice as it starts (its view model's load and its own); both answer before the drag.
        Job loads = ViewModelKt.getViewModelScope(screen.viewModel).getCoroutineContext().get(Job.Key);
        // The viewModelScope Job has a child for each running coroutine, so no children left means
        // both loads have answered and the drag acts on settled rows.
        waitFor("the starting loads", () -> !loads.getChildren().iterator().hasNext() && rows(screen).size() == 3);
        // A finger goes down on the icon of Home, at position 2, which starts the drag.
        press(row(screen, 2).iconView);
        // Dragged to the top, Home stops below "All".
        assertEquals(1, screen.folderAdapter.dragHandler.dragTo(0));
        // dragTo(0) returned 1, so the target was held below All; drop then saves the order, which
        // is awaited on the server.
        screen.folderAdapter.dragHandler.drop();
        // serverFolders throws a checked InterruptedException that a BooleanSupplier cannot, so it
        // is wrapped in an AssertionError.
        waitFor("the new order on the server", () -> {
            try {
                return serverFolders().equals(List.of("Home", "Work"));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        // The rows on screen match the saved order, with All still first.
        assertEquals(List.of("All:0 bookmarks", "Home:0 bookmarks", "Work:0 bookmarks"), rows(screen));
    }

    @Test
    public void pullingDownReloadsTheFolders() throws Exception {
        BookmarkActivity screen = open();
        // Work is created after the screen has loaded, so only a reload can show it.
        folder("Work");
        pull(screen.binding.swipeRefresh);
        // The refresh indicator must also be off, so the reload counts as finished.
        waitFor("the reload", () -> rows(screen).equals(List.of("All:0 bookmarks", "Work:0 bookmarks"))
                && !screen.binding.swipeRefresh.isRefreshing());
    }

    @Test
    public void tappingAFolderOpensItsBookmarks() throws Exception {
        int work = folder("Work");
        BookmarkActivity screen = open();
        row(screen, 1).itemView.performClick();
        // The tap only starts an intent, and the item list activity is built from it to check what
        // it received.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookmarkItemListActivity.class.getName(), started.getComponent().getClassName());
        BookmarkItemListActivity items = Robolectric.buildActivity(BookmarkItemListActivity.class, started).setup().get();
        // The folder id and title reach the list screen through the intent started by the tapped
        // row.
        assertEquals(work, items.folderId);
        assertEquals("Work", items.getSupportActionBar().getTitle().toString());
        // The list screen stays open with these extras.
        assertFalse(items.isFinishing());
    }
}
