package app.memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import app.model.BaseResponse;
import app.model.MemoNotebookRequest;
import app.model.NotebookData;
import app.model.ReorderItem;
import com.obnonix.app.data.remote.model.MemoItemData;
import com.obnonix.app.data.remote.api.ApiService;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Response;
import stubs.server.BackendServer;
import stubs.server.LoggedInRing;

/**
 * The memos of a notebook and the editor's save against the backend stand-in: create (content may be empty, sent
 * as null), update (the local copy takes the new fields), list, reorder and delete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MemoItemsTest {
    private static final String UID = "04A1B2C3D4E5F8";

    private final BackendServer server = new BackendServer();
    private ApiService api;
    private int notebookId;

    @Before
    @SuppressWarnings("unchecked")
    public void logIn() throws Exception {
        api = LoggedInRing.logIn(server, RuntimeEnvironment.getApplication(), UID).getApi();
        Response<BaseResponse<NotebookData>> created = (Response<BaseResponse<NotebookData>>) BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, cont) -> api.createMemoNotebook(new MemoNotebookRequest("Notes"), cont));
        notebookId = created.body().getData().getId();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    private static List<String> rows(MemoViewModel2 viewModel) {
        List<MemoItemData> list = viewModel.items.getValue();
        return list == null ? List.of() : list.stream().map(m -> m.getTitle() + ":" + m.getContent()).collect(Collectors.toList());
    }

    /** The editor's save (MemoEditSaveListener 1): a new memo without content is sent with a null content. */
    @Test
    public void editorCreatesAndUpdatesAMemo() throws Exception {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MemoViewModel editor = new ViewModelProvider(screen).get(MemoViewModel.class);
        MemoEditActionsKt.createMemo(editor, notebookId, "Shopping", null);
        waitFor("the new memo", () -> editor.items.getValue() != null);
        MemoItemData created = (MemoItemData) editor.items.getValue();
        assertEquals("Shopping", created.getTitle());
        assertNull(created.getContent());
        assertEquals(Boolean.FALSE, editor.loading.getValue());

        editor.itemsMutable.setValue(null);
        MemoEditActionsKt.updateMemo(editor, created, "Shopping list", "milk");
        waitFor("the update", () -> editor.items.getValue() != null);
        MemoItemData updated = (MemoItemData) editor.items.getValue();
        assertEquals(created.getId(), updated.getId());
        assertEquals("Shopping list:milk", updated.getTitle() + ":" + updated.getContent());
        assertTrue(updated.getUpdated_at() != null);

        MemoViewModel2 list = new ViewModelProvider(screen).get(MemoViewModel2.class);
        list.loadMemos(notebookId, true);
        waitFor("the list", () -> rows(list).equals(List.of("Shopping list:milk")));
    }

    @Test
    public void memosAreListedDeletedAndReordered() throws Exception {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MemoViewModel editor = new ViewModelProvider(screen).get(MemoViewModel.class);
        for (String title : List.of("one", "two", "three")) {
            editor.itemsMutable.setValue(null);
            MemoEditActionsKt.createMemo(editor, notebookId, title, title.equals("two") ? null : "text " + title);
            waitFor(title, () -> editor.items.getValue() != null);
        }
        MemoViewModel2 viewModel = new ViewModelProvider(screen).get(MemoViewModel2.class);
        viewModel.loadMemos(notebookId, true);
        waitFor("the list", () -> rows(viewModel).equals(List.of("one:text one", "two:null", "three:text three")));
        assertEquals(Boolean.FALSE, viewModel.loading.getValue());
        List<MemoItemData> memos = viewModel.items.getValue();

        // The order that a drag sends (ReorderCallback 3), then a refresh keeps it.
        ArrayList<ReorderItem> order = new ArrayList<>(List.of(new ReorderItem(memos.get(2).getId(), 0),
                new ReorderItem(memos.get(0).getId(), 1), new ReorderItem(memos.get(1).getId(), 2)));
        Job reorder = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new SyncMemosTask(viewModel, order, null));
        waitFor("the reorder", reorder::isCompleted);
        viewModel.loadMemos(notebookId, false);
        waitFor("the new order", () -> rows(viewModel).equals(List.of("three:text three", "one:text one", "two:null")));

        // A delete reloads the list; deleting it again shows the error.
        viewModel.deleteMemo(memos.get(0).getId(), notebookId);
        waitFor("the delete", () -> rows(viewModel).equals(List.of("three:text three", "two:null")));
        viewModel.deleteMemo(memos.get(0).getId(), notebookId);
        waitFor("the delete error", () -> viewModel.error.getValue() != null);
    }
}
