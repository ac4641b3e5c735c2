package app.memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import app.cloud.ResourceText;
import app.model.CreateMemoItemRequest;
import app.model.NotebookData;
import app.model.ReorderItem;
import app.nfc.ActionClickListener;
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
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;
import stubs.server.LoggedInRing;

/**
 * The notebook list's view model and dialog buttons against the backend stand-in: each notebook with its memo
 * count; create (with the empty-name toast), rename, reorder and delete reach the server and come back in the
 * reloaded list, and a failed rename shows its error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MemoNotebooksTest {
    private static final String UID = "04A1B2C3D4E5F7";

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

    private static List<NotebookData> notebooks(MemoActivityViewModel viewModel) {
        List<NotebookData> list = viewModel.items.getValue();
        return list == null ? List.of() : list;
    }

    private static List<String> rows(MemoActivityViewModel viewModel) {
        return notebooks(viewModel).stream().map(n -> n.getNotebookName() + ":" + n.getMemoCount()).collect(Collectors.toList());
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

    @Test
    public void notebooksAreListedCreatedRenamedReorderedAndDeleted() throws Exception {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MemoActivityViewModel viewModel = new ViewModelProvider(screen).get(MemoActivityViewModel.class);
        viewModel.loadItems(false);
        waitFor("the first load", () -> viewModel.items.getValue() != null && rows(viewModel).isEmpty());

        EditText name = new EditText(screen);
        name.setText("  ");
        new ActionClickListener(name, screen, 7).onClick(null, -1);
        assertEquals("The name cannot be empty", ShadowToast.getTextOfLatestToast());

        name.setText(" Work ");
        new ActionClickListener(name, screen, 7).onClick(null, -1);
        waitFor("Work", () -> rows(viewModel).equals(List.of("Work:0")));
        name.setText("Home");
        new ActionClickListener(name, screen, 7).onClick(null, -1);
        waitFor("Home", () -> rows(viewModel).equals(List.of("Work:0", "Home:0")));
        int work = notebooks(viewModel).get(0).getId();
        int home = notebooks(viewModel).get(1).getId();

        // Two memos in Work: the count follows on the next load.
        for (String title : List.of("a", "b")) {
            BuildersKt.runBlocking(Dispatchers.getIO(),
                    (scope, cont) -> api.createMemoItem(new CreateMemoItemRequest(work, title, null), cont));
        }
        viewModel.loadItems(true);
        waitFor("the memo count", () -> rows(viewModel).equals(List.of("Work:2", "Home:0")));

        viewModel.renameNotebook(work, "Office");
        waitFor("the rename", () -> rows(viewModel).equals(List.of("Office:2", "Home:0")));
        // The rename of a notebook that is gone shows an error instead of passing silently.
        viewModel.renameNotebook(9999, "Nowhere");
        waitFor("the rename error", () -> viewModel.error.getValue() != null);
        ResourceText error = viewModel.error.getValue();
        assertTrue(error.resolve(screen).length() > 0);
        viewModel.errorMutable.setValue(null);

        // The order that a drag sends (ReorderCallback 2), then a refresh keeps it.
        ArrayList<ReorderItem> order = new ArrayList<>(List.of(new ReorderItem(home, 0), new ReorderItem(work, 1)));
        Job reorder = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new UploadMemosTask(viewModel, order, null));
        waitFor("the reorder", reorder::isCompleted);
        viewModel.loadItems(false);
        waitFor("the new order", () -> rows(viewModel).equals(List.of("Home:0", "Office:2")));

        new ActionClickListener(screen, notebooks(viewModel).get(1), 6).onClick(null, -1);
        waitFor("the delete", () -> rows(viewModel).equals(List.of("Home:0")));
    }
}
