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
import app.model.BaseResponse;
import app.model.BookmarkFolderData;
import app.model.DeviceInfo;
import app.model.LoginRequest;
import app.model.LoginData;
import app.model.ReorderItem;
import app.nfc.ActionClickListener;
import com.obnonix.app.data.local.db.AppDatabase;
import com.obnonix.app.data.local.db.entity.DeviceEntity;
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

import remote.ApiClient;
import retrofit2.Response;
import storage.PreferencesManager;
import stubs.server.BackendServer;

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
    @SuppressWarnings("unchecked")
    public void logIn() throws Exception {
        String baseUrl = server.start();
        server.addRing(UID, "SAK_08", "NTAG215", "Ring");
        Application context = RuntimeEnvironment.getApplication();
        PreferencesManager prefs = new PreferencesManager(context, 24);
        prefs.getPrefs().edit().putString("api_base_url", baseUrl).putString("current_uid", UID).commit();
        AppDatabase db = AppDatabase.Companion.getDatabase(context);
        api = ApiClient.INSTANCE.getService(prefs, db);
        Response<BaseResponse<LoginData>> response = (Response<BaseResponse<LoginData>>) BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, cont) -> api.androidLogin(new LoginRequest(UID, "SAK_08", new DeviceInfo("1.0.0", "en")), cont));
        LoginData login = response.body().getData();
        long now = System.currentTimeMillis() / 1000;
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> db.deviceDao().insertOrUpdate(new DeviceEntity(UID, "SAK_08",
                login.getAccessToken(), now + login.getExpiresIn(), login.getUser().getUserId(), "Ring", null, null, "", "", now, 0, 0), cont));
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
