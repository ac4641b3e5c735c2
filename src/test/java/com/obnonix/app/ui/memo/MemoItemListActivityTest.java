/*
 * Runs the memo list of one notebook under Robolectric against a stub backend. logIn creates a
 * "Notes" notebook, memos are seeded into it through the api, and the screen is opened with the
 * notebook's id and name. New and edited memos go through the editor activity that the list starts
 * for a result. editAndSave builds that editor from the started intent, saves, and hands its
 * result back to the list. Rows are read as "title|content" strings and compared with the server's
 * "title:content" list, and deletes, drags and pulls are checked the same way.
 */
package com.obnonix.app.ui.memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.obnonix.app.ui.ScreenSteps.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.memo.MemoItemViewHolder;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;
import stubs.server.BackendServer;
import stubs.server.LoggedInRing;

/**
 * The memo list of a notebook through its own views (the editor itself is covered by app.memo.MemoEditTest): the
 * rows with title, content and date, a new memo and an edited one through the editor and back (the list reloads on
 * its result), delete after asking (and its error), drag to reorder and pull to refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoItemListActivityTest {
    private static final String UID = "04A1B2C3D4E5F8";

    private final BackendServer server = new BackendServer();
    private ApiService api;
    /**
     * Id of the notebook made in logIn; memo seeding, serverMemos and open() all use it.
     */
    private int notebookId;

    @Before
    public void logIn() throws Exception {
        api = LoggedInRing.logIn(server, RuntimeEnvironment.getApplication(), UID).getApi();
        NotebookData notes = data((scope, cont) -> api.createMemoNotebook(new MemoNotebookRequest("Notes"), cont));
        notebookId = notes.getId();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Seeds a memo straight through the api and returns its id, used to delete the memo behind the
     * screen's back.
     */
    private int memo(String title, String content) throws InterruptedException {
        MemoItemData created = data((scope, cont) -> api.createMemoItem(new CreateMemoItemRequest(notebookId, title, content), cont));
        return created.getId();
    }

    private List<String> serverMemos() throws InterruptedException {
        List<MemoItemData> memos = data((scope, cont) -> api.getMemoItems(notebookId, cont));
        // String concatenation turns a null content into "null", which the add test expects.
        return memos.stream().map(m -> m.getTitle() + ":" + m.getContent()).collect(Collectors.toList());
    }

    /** The screen as the notebook list opens it (MemoActivityHandler 0). */
    private MemoItemListActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemoItemListActivity.class)
                .putExtra("extra_notebook_id", notebookId)
                .putExtra("extra_notebook_name", "Notes");
        MemoItemListActivity screen = Robolectric.buildActivity(MemoItemListActivity.class, intent).setup().get();
        // Waits until loading is false and items are set; a loading value that is not yet set
        // (null) counts as still loading.
        waitFor("the first load", () -> Boolean.FALSE.equals(screen.viewModel.loading.getValue()) && screen.viewModel.items.getValue() != null);
        return screen;
    }

    private static MemoItemViewHolder row(MemoItemListActivity screen, int position) {
        return (MemoItemViewHolder) screen.binding.itemList.findViewHolderForAdapterPosition(position);
    }

    /** Title and content of each row; "-" for a hidden content. */
    private static List<String> rows(MemoItemListActivity screen) {
        RecyclerView list = screen.binding.itemList;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            MemoItemViewHolder row = (MemoItemViewHolder) list.findViewHolderForAdapterPosition(i);
            rows.add(row == null ? "?" : row.titleView.getText() + "|"
                    + (row.contentView.getVisibility() == View.VISIBLE ? row.contentView.getText() : "-"));
        }
        return rows;
    }

    /** Runs the editor the list just started for result 1001, types a title, saves and hands the result back. */
    private static MemoEditActivity editAndSave(MemoItemListActivity screen, String title) throws InterruptedException {
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // The list must have started the editor with request code 1001.
        assertEquals(1001, started.requestCode);
        assertEquals(MemoEditActivity.class.getName(), started.intent.getComponent().getClassName());
        // Robolectric does not run the started activity, so the editor is built by hand from the
        // same intent and keeps whatever extras the list put in.
        MemoEditActivity editor = Robolectric.buildActivity(MemoEditActivity.class, started.intent).setup().get();
        editor.binding.titleEdit.setText(title);
        editor.binding.saveButton.performClick();
        // The editor finishing marks that the save is done and its result has been set.
        waitFor("the save", editor::isFinishing);
        // The editor's result code and data are passed back into the list as the result of its
        // request.
        shadowOf(screen).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        return editor;
    }

    @Test
    public void rowsShowTitleContentAndDate() throws Exception {
        memo("Plan", "tickets");
        // A memo with null content, which the rows show as "Empty|-".
        memo("Empty", null);
        MemoItemListActivity screen = open();
        assertEquals("Notes", screen.getSupportActionBar().getTitle().toString());
        waitFor("the rows", () -> rows(screen).equals(List.of("Plan|tickets", "Empty|-")));
        // Only the shape is checked (four-digit year, month, day, hours and minutes), not the
        // value.
        assertTrue(row(screen, 0).dateView.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals(View.GONE, screen.binding.emptyView.getVisibility());
    }

    @Test
    public void addButtonWritesANewMemoInTheEditor() throws Exception {
        MemoItemListActivity screen = open();
        assertEquals(View.VISIBLE, screen.binding.emptyView.getVisibility());
        screen.binding.fab.performClick();
        editAndSave(screen, "Plan");
        waitFor("the new row", () -> rows(screen).equals(List.of("Plan|-")));
        // The new memo was saved with no content, so the server holds null and the row hides the
        // content.
        assertEquals(List.of("Plan:null"), serverMemos());
    }

    @Test
    public void tappingAMemoEditsItInTheEditor() throws Exception {
        memo("Plan", "tickets");
        MemoItemListActivity screen = open();
        waitFor("the row", () -> rows(screen).size() == 1);
        row(screen, 0).itemView.performClick();
        MemoEditActivity editor = editAndSave(screen, "Plan B");
        // The editor opened from the row was filled with the memo's existing content, which stays
        // through the title change.
        assertEquals("tickets", editor.binding.contentEdit.getText().toString());
        waitFor("the edited row", () -> rows(screen).equals(List.of("Plan B|tickets")));
        assertEquals(List.of("Plan B:tickets"), serverMemos());
    }

    @Test
    public void deleteButtonDeletesTheMemoAfterAsking() throws Exception {
        memo("Plan", "tickets");
        memo("Trip", "passport");
        MemoItemListActivity screen = open();
        waitFor("the rows", () -> rows(screen).size() == 2);
        row(screen, 0).deleteButton.performClick();
        // Idling the looper lets the question dialog show before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the delete", () -> rows(screen).equals(List.of("Trip|passport")));
        assertEquals(List.of("Trip:passport"), serverMemos());
    }

    @Test
    public void deletingAMemoThatIsGoneShowsTheError() throws Exception {
        int plan = memo("Plan", "tickets");
        MemoItemListActivity screen = open();
        waitFor("the row", () -> rows(screen).size() == 1);
        // The memo is deleted on the server while its row is still listed, so the delete from the
        // screen fails.
        Object deleted = data((scope, cont) -> api.deleteMemoItem(plan, cont));
        row(screen, 0).deleteButton.performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the error toast", () -> ShadowToast.getTextOfLatestToast() != null);
        // After the failed delete, the row stays on the list.
        assertEquals(List.of("Plan|tickets"), rows(screen));
    }

    @Test
    public void draggingReordersTheMemos() throws Exception {
        memo("Plan", "tickets");
        memo("Trip", "passport");
        MemoItemListActivity screen = open();
        waitFor("the rows", () -> rows(screen).size() == 2);
        long t = SystemClock.uptimeMillis();
        // A down event at 0,0 on the second row's handle, Trip, starts the drag that dragTo and
        // drop finish.
        row(screen, 1).dragHandle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ItemTouchHelper drag = (ItemTouchHelper) screen.memoAdapter.dragHandler;
        drag.dragTo(0);
        drag.drop();
        // The list reorders at once, while the server's new order is polled below.
        assertEquals(List.of("Trip|passport", "Plan|tickets"), rows(screen));
        waitFor("the new order on the server", () -> {
            try {
                return serverMemos().equals(List.of("Trip:passport", "Plan:tickets"));
            } catch (InterruptedException e) {
                // The condition cannot throw the checked exception, so it is rethrown as an
                // AssertionError that fails the test.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void pullingDownReloadsTheMemos() throws Exception {
        MemoItemListActivity screen = open();
        // Added after the empty first load, so only the pull's reload can show it; the wait also
        // needs the refresh indicator to be off.
        memo("Plan", "tickets");
        pull(screen.binding.swipeRefresh);
        waitFor("the reload", () -> rows(screen).equals(List.of("Plan|tickets")) && !screen.binding.swipeRefresh.isRefreshing());
    }
}
