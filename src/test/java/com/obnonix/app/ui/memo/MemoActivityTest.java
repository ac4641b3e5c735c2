/*
 * Runs the notebook list screen under Robolectric against a stub backend after a ring login.
 * Notebooks and memos are seeded through the api, and the screen is built and awaited until its
 * first load ends. Each test then acts through the floating button, a row's buttons, the drag
 * handle, pull to refresh or a tap on a row. Rows are read back as "name:count" strings and
 * compared with the names the server returns, so changes can be checked both on screen and on the
 * server. The last test follows the tap into the memo list and checks the notebook id and title
 * that screen received.
 */
package com.obnonix.app.ui.memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.memo.NotebookViewHolder;
import app.model.BaseResponse;
import app.model.CreateMemoItemRequest;
import app.model.MemoNotebookRequest;
import app.model.NotebookData;
import com.obnonix.app.data.remote.api.ApiService;
import com.obnonix.app.data.remote.model.MemoItemData;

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
 * The notebook screen through its own views and dialogs: the rows with their memo counts, create from the button
 * (an empty name gives its toast), rename (and its error) and delete from a row's buttons, drag to reorder, pull to
 * refresh and open a notebook.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoActivityTest {
    /**
     * Uid for this class's login, different from the values used by the other screen test classes.
     */
    private static final String UID = "04A1B2C3D4E5F7";

    /**
     * JUnit makes a new instance per test, so each test gets a fresh stub backend, which
     * stopServer shuts down.
     */
    private final BackendServer server = new BackendServer();
    private ApiService api;

    @Before
    public void logIn() throws Exception {
        api = LoggedInRing.logIn(server, RuntimeEnvironment.getApplication(), UID).getApi();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Creates a notebook through the api and returns its server id, used to seed memos or to
     * delete the notebook behind the screen's back.
     */
    private int notebook(String name) throws InterruptedException {
        NotebookData notebook = data((scope, cont) -> api.createMemoNotebook(new MemoNotebookRequest(name), cont));
        return notebook.getId();
    }

    private List<String> serverNotebooks() throws InterruptedException {
        List<NotebookData> notebooks = data((scope, cont) -> api.getMemoNotebooks(cont));
        // Names only, in server order, so the drag test can check the new order.
        return notebooks.stream().map(NotebookData::getNotebookName).collect(Collectors.toList());
    }

    private static MemoActivity open() throws InterruptedException {
        // Built with no extras; the wait below relies on the screen clearing isFirstLoad once its
        // first load is done.
        MemoActivity screen = Robolectric.buildActivity(MemoActivity.class).setup().get();
        waitFor("the first load", () -> !screen.isFirstLoad);
        return screen;
    }

    private static NotebookViewHolder row(MemoActivity screen, int position) {
        return (NotebookViewHolder) screen.binding.memoList.findViewHolderForAdapterPosition(position);
    }

    private static List<String> rows(MemoActivity screen) {
        RecyclerView list = screen.binding.memoList;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            NotebookViewHolder row = (NotebookViewHolder) list.findViewHolderForAdapterPosition(i);
            // For example, a notebook Notes holding two memos reads "Notes:2 memos"; a position
            // with no bound holder reads "?".
            rows.add(row == null ? "?" : row.titleView.getText() + ":" + row.subtitleView.getText());
        }
        return rows;
    }

    @Test
    public void rowsShowTheNotebooksWithTheirMemoCounts() throws Exception {
        int notes = notebook("Notes");
        notebook("Diary");
        // Two memos go into Notes and none into Diary, which gives counts of 2 and 0.
        for (String title : List.of("a", "b")) {
            MemoItemData memo = data((scope, cont) -> api.createMemoItem(new CreateMemoItemRequest(notes, title, null), cont));
        }
        MemoActivity screen = open();
        // Rows keep the creation order, with Notes first and then Diary.
        waitFor("the rows", () -> rows(screen).equals(List.of("Notes:2 memos", "Diary:0 memos")));
        assertEquals(View.GONE, screen.binding.emptyView.getVisibility());
    }

    @Test
    public void addButtonCreatesANotebook() throws Exception {
        MemoActivity screen = open();
        // The empty view shows while there are no notebooks.
        assertEquals(View.VISIBLE, screen.binding.emptyView.getVisibility());
        screen.binding.fab.performClick();
        AlertDialog dialog = dialog();
        // The name is typed with spaces around it, and both the row and the server get "Notes".
        editText(dialog.getWindow().getDecorView()).setText(" Notes ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the new notebook", () -> rows(screen).equals(List.of("Notes:0 memos")));
        assertEquals(List.of("Notes"), serverNotebooks());
    }

    @Test
    public void addingWithoutANameGivesItsToast() throws Exception {
        MemoActivity screen = open();
        screen.binding.fab.performClick();
        AlertDialog dialog = dialog();
        editText(dialog.getWindow().getDecorView()).setText("  ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A name of only spaces counts as empty: the toast shows and no notebook is created.
        assertEquals("The name cannot be empty", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), serverNotebooks());
    }

    @Test
    public void editButtonRenamesTheNotebook() throws Exception {
        notebook("Notes");
        MemoActivity screen = open();
        waitFor("the row", () -> rows(screen).size() == 1);
        row(screen, 0).editButton.performClick();
        AlertDialog dialog = dialog();
        EditText name = editText(dialog.getWindow().getDecorView());
        // The rename dialog opens filled with the current name.
        assertEquals("Notes", name.getText().toString());
        name.setText("Work notes");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the rename", () -> rows(screen).equals(List.of("Work notes:0 memos")));
        assertEquals(List.of("Work notes"), serverNotebooks());
    }

    @Test
    public void renamingANotebookThatIsGoneShowsTheError() throws Exception {
        int notes = notebook("Notes");
        MemoActivity screen = open();
        waitFor("the row", () -> rows(screen).size() == 1);
        // The notebook is deleted on the server while its row is still shown, so the rename
        // targets a notebook that no longer exists.
        Object deleted = data((scope, cont) -> api.deleteMemoNotebook(notes, cont));
        row(screen, 0).editButton.performClick();
        AlertDialog dialog = dialog();
        editText(dialog.getWindow().getDecorView()).setText("Work notes");
        // Clearing earlier toasts means the wait below sees only the toast that this rename
        // produces.
        ShadowToast.reset();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the error toast", () -> ShadowToast.getTextOfLatestToast() != null);
        // The server's refusal is shown, not the empty-name message.
        assertNotEquals("The name cannot be empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteButtonDeletesTheNotebookAfterAsking() throws Exception {
        notebook("Notes");
        notebook("Diary");
        MemoActivity screen = open();
        waitFor("the rows", () -> rows(screen).size() == 2);
        // Deleting the first row, Notes, needs the positive button of the question that follows.
        row(screen, 0).deleteButton.performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the delete", () -> rows(screen).equals(List.of("Diary:0 memos")));
        assertEquals(List.of("Diary"), serverNotebooks());
    }

    @Test
    public void draggingReordersTheNotebooks() throws Exception {
        notebook("Notes");
        notebook("Diary");
        MemoActivity screen = open();
        waitFor("the rows", () -> rows(screen).size() == 2);
        long t = SystemClock.uptimeMillis();
        // obtain takes down time, event time, action, x, y and meta state; a down event at 0,0 on
        // the second row's handle starts the drag.
        row(screen, 1).dragHandle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        screen.notebookAdapter.dragHandler.dragTo(0);
        screen.notebookAdapter.dragHandler.drop();
        // The rows reorder right after the drop, while the server order is polled below.
        assertEquals(List.of("Diary:0 memos", "Notes:0 memos"), rows(screen));
        waitFor("the new order on the server", () -> {
            try {
                return serverNotebooks().equals(List.of("Diary", "Notes"));
            } catch (InterruptedException e) {
                // The condition cannot throw the checked exception, so it is rethrown as an
                // AssertionError that fails the test.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void pullingDownReloadsTheNotebooks() throws Exception {
        MemoActivity screen = open();
        // Created after the screen has loaded empty, so only the pull's reload can show it.
        notebook("Notes");
        pull(screen.binding.swipeRefresh);
        waitFor("the reload", () -> rows(screen).equals(List.of("Notes:0 memos")) && !screen.binding.swipeRefresh.isRefreshing());
    }

    @Test
    public void tappingANotebookOpensItsMemos() throws Exception {
        int notes = notebook("Notes");
        MemoActivity screen = open();
        waitFor("the row", () -> rows(screen).size() == 1);
        row(screen, 0).itemView.performClick();
        // The tap starts the memo list activity, which is then built from that intent to check
        // what it received.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MemoItemListActivity.class.getName(), started.getComponent().getClassName());
        MemoItemListActivity memos = Robolectric.buildActivity(MemoItemListActivity.class, started).setup().get();
        // The started screen must hold the tapped notebook's id and show its name in the action
        // bar.
        assertEquals(notes, memos.notebookId);
        assertEquals("Notes", memos.getSupportActionBar().getTitle().toString());
        assertFalse(memos.isFinishing());
    }
}
