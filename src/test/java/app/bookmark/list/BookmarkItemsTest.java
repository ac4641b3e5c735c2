package app.bookmark.list;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import app.model.BaseResponse;
import app.model.BookmarkFolderData;
import app.model.BookmarkItemData;
import app.model.CreateFolderNameRequest;
import app.model.ReorderItem;
import com.obnonix.app.data.remote.api.ApiService;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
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
 * The bookmark list's view model and its tasks against the backend stand-in: the bookmarks of a folder and
 * those with no folder (id 0), add, edit, reorder (kept after a refresh) and delete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookmarkItemsTest {
    private static final String UID = "04A1B2C3D4E5F6";

    private final BackendServer server = new BackendServer();
    private ApiService api;
    private int workId;

    @Before
    @SuppressWarnings("unchecked")
    public void logIn() throws Exception {
        api = LoggedInRing.logIn(server, RuntimeEnvironment.getApplication(), UID).getApi();
        Response<BaseResponse<BookmarkFolderData>> work = (Response<BaseResponse<BookmarkFolderData>>) BuildersKt.runBlocking(
                Dispatchers.getIO(), (scope, cont) -> api.createBookmarkFolder(new CreateFolderNameRequest("Work"), cont));
        workId = work.body().getData().getId();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static List<String> rows(BookmarkListViewModel viewModel) {
        return ((List<BookmarkItemData>) viewModel.items.getValue()).stream().map(b -> b.getTitle() + " " + b.getUrl())
                .collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    private static int id(BookmarkListViewModel viewModel, int row) {
        return ((List<BookmarkItemData>) viewModel.items.getValue()).get(row).getId();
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

    private static Job run(BookmarkListViewModel viewModel, Function2<CoroutineScope, Continuation<? super Unit>, Object> task) {
        return BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
    }

    @Test
    public void bookmarksAreListedAddedEditedReorderedAndDeleted() throws Exception {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BookmarkListViewModel viewModel = new ViewModelProvider(screen).get(BookmarkListViewModel.class);
        viewModel.loadItems(workId, true);
        waitFor("the empty folder", () -> rows(viewModel).isEmpty() && Boolean.FALSE.equals(viewModel.loading.getValue()));

        run(viewModel, (scope, cont) -> SaveItemCoroutineKt.saveItem(viewModel, workId, "Docs", "https://example.org/docs", cont));
        waitFor("Docs", () -> rows(viewModel).equals(List.of("Docs https://example.org/docs")));
        run(viewModel, (scope, cont) -> SaveItemCoroutineKt.saveItem(viewModel, workId, "News", "https://example.org/news", cont));
        waitFor("News", () -> rows(viewModel).size() == 2);
        int docs = id(viewModel, 0);
        int news = id(viewModel, 1);

        // Folder id 0: the bookmarks with no folder.
        run(viewModel, (scope, cont) -> SaveItemCoroutineKt.saveItem(viewModel, 0, "Mail", "https://example.org/mail", cont));
        waitFor("the bookmarks with no folder", () -> rows(viewModel).equals(List.of("Mail https://example.org/mail")));

        viewModel.loadItems(workId, false);
        waitFor("the folder again", () -> rows(viewModel).size() == 2);
        run(viewModel, new QueryDeviceTask(viewModel, docs, "Docs 2", "https://example.org/docs2", workId));
        waitFor("the edit", () -> rows(viewModel).equals(List.of("Docs 2 https://example.org/docs2", "News https://example.org/news")));

        Job reorder = run(viewModel, new SaveDeviceListTask(viewModel,
                new ArrayList<>(List.of(new ReorderItem(news, 0), new ReorderItem(docs, 1)))));
        waitFor("the reorder", reorder::isCompleted);
        viewModel.loadItems(workId, false);
        waitFor("the new order", () -> rows(viewModel).equals(List.of("News https://example.org/news", "Docs 2 https://example.org/docs2")));

        run(viewModel, new SetDeviceStateTask(viewModel, news, workId));
        waitFor("the delete", () -> rows(viewModel).equals(List.of("Docs 2 https://example.org/docs2")));
    }
}
