package app.bookmark.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import app.model.AddBookmarkItemRequest;
import app.model.BookmarkFolderData;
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
 * The folder list's view model and dialog buttons against the backend stand-in: the "All" row counts the
 * bookmarks with no folder; create (with the empty-name toast), rename, reorder and delete reach the server
 * and come back in the reloaded list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookmarkFoldersTest {
    private static final String UID = "04A1B2C3D4E5F6";

    private final BackendServer server = new BackendServer();
    private ApiService api;

    @Before
    public void logIn() throws Exception {
        api = LoggedInRing.logIn(server, RuntimeEnvironment.getApplication(), UID).getApi();
        // One bookmark with no folder: the "All" row counts it.
        BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, cont) -> api.addBookmarkItem(new AddBookmarkItemRequest("Docs", "https://example.org/docs", null), cont));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static List<BookmarkFolderData> folders(ListViewModel viewModel) {
        return (List<BookmarkFolderData>) viewModel.getItems().getValue();
    }

    private static List<String> rows(ListViewModel viewModel) {
        return folders(viewModel).stream().map(f -> f.getFolderName() + ":" + f.getBookmarkCount()).collect(Collectors.toList());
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
    public void foldersAreListedCreatedRenamedReorderedAndDeleted() throws Exception {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ListViewModel viewModel = new ViewModelProvider(screen).get(ListViewModel.class);
        waitFor("the first load", () -> rows(viewModel).equals(List.of("All:1")));

        EditText name = new EditText(screen);
        name.setText("   ");
        new ActionClickListener(name, screen, 4).onClick(null, -1);
        assertEquals("The folder name cannot be empty", ShadowToast.getTextOfLatestToast());

        name.setText(" Work ");
        new ActionClickListener(name, screen, 4).onClick(null, -1);
        waitFor("Work", () -> rows(viewModel).equals(List.of("All:1", "Work:0")));
        name.setText("Home");
        new ActionClickListener(name, screen, 4).onClick(null, -1);
        waitFor("Home", () -> rows(viewModel).equals(List.of("All:1", "Work:0", "Home:0")));
        int work = folders(viewModel).get(1).getId();
        int home = folders(viewModel).get(2).getId();

        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, cont) -> UpdateItemCoroutineKt.updateItem(viewModel, work, "Office", cont));
        waitFor("the rename", () -> rows(viewModel).equals(List.of("All:1", "Office:0", "Home:0")));

        // The order that a drag sends (ReorderCallback 0: the "All" row is left out), then a refresh keeps it.
        ArrayList<ReorderItem> order = new ArrayList<>(List.of(new ReorderItem(home, 1), new ReorderItem(work, 2)));
        Job reorder = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new RemoveItemsCoroutine(viewModel, order, null));
        waitFor("the reorder", reorder::isCompleted);
        viewModel.loadData(false);
        waitFor("the new order", () -> rows(viewModel).equals(List.of("All:1", "Home:0", "Office:0")));

        new ActionClickListener(screen, folders(viewModel).get(1), 3).onClick(null, -1);
        waitFor("the delete", () -> rows(viewModel).equals(List.of("All:1", "Office:0")));
    }
}
