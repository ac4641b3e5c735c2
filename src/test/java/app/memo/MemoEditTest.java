/*
 * Runs the memo editor activity under Robolectric against a local backend server, logged in as one
 * ring; setup creates a notebook, each test drives the editor through its buttons and the back
 * key, then reads the memos back through the API to check what was stored.
 */
package app.memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.obnonix.app.ui.ScreenSteps.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.model.BaseResponse;
import app.model.MemoNotebookRequest;
import app.model.NotebookData;
import com.obnonix.app.data.remote.model.MemoItemData;
import com.obnonix.app.data.remote.api.ApiService;
import com.obnonix.app.ui.memo.MemoEditActivity;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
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
 * The memo editor against the backend stand-in: an empty title gives its toast and focus, a memo without content
 * is saved with a null content, an existing memo opens prefilled, and leaving with changes asks first: cancel
 * stays, discard closes without saving.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoEditTest {
    private static final String UID = "04A1B2C3D4E5F9";

    /**
     * JUnit makes a new instance per test, so each test gets its own server, which stopServer
     * stops.
     */
    private final BackendServer server = new BackendServer();
    private ApiService api;
    /**
     * Id of the notebook created in logIn; open passes it to the editor and memos lists it.
     */
    private int notebookId;

    @Before
    @SuppressWarnings("unchecked")
    public void logIn() throws Exception {
        api = LoggedInRing.logIn(server, RuntimeEnvironment.getApplication(), UID).getApi();
        // runBlocking on the IO dispatcher calls the suspend API from Java: the lambda gets the
        // continuation and passes it as the call's last argument, and the untyped result needs the
        // cast.
        Response<BaseResponse<NotebookData>> created = (Response<BaseResponse<NotebookData>>) BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, cont) -> api.createMemoNotebook(new MemoNotebookRequest("Notes"), cont));
        notebookId = created.body().getData().getId();
    }

    @After
    public void stopServer() {
        server.stop();
    }


    @SuppressWarnings("unchecked")
    private List<MemoItemData> memos() throws InterruptedException {
        // Same blocking bridge as in logIn; reading from the server lets the assertions check what
        // was stored rather than what the screen shows.
        Response<BaseResponse<List<MemoItemData>>> response = (Response<BaseResponse<List<MemoItemData>>>) BuildersKt.runBlocking(
                Dispatchers.getIO(), (scope, cont) -> api.getMemoItems(notebookId, cont));
        return response.body().getData();
    }

    /**
     * A null memo leaves out extra_memo_item and opens a new memo; setup runs create, start and
     * resume so the screen is ready for clicks.
     */
    private MemoEditActivity open(MemoItemData memo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemoEditActivity.class);
        intent.putExtra("extra_notebook_id", notebookId);
        if (memo != null) {
            intent.putExtra("extra_memo_item", memo);
        }
        return Robolectric.buildActivity(MemoEditActivity.class, intent).setup().get();
    }

    /**
     * A back press with unsaved changes must show the confirmation; idling the main looper lets it
     * appear before it is fetched, and the assert fails if no dialog is up.
     */
    private static AlertDialog leaveDialog(MemoEditActivity screen) {
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void newMemoNeedsATitleAndIsSavedWithoutContent() throws Exception {
        MemoEditActivity screen = open(null);
        assertFalse(screen.hasChanges);
        // Saving with an empty title must toast, focus the title field and keep the editor open.
        screen.binding.saveButton.performClick();
        assertEquals("A title is required", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.binding.titleEdit.hasFocus());
        assertFalse(screen.isFinishing());

        // The padded title checks that the stored title is trimmed to "Plan"; setting the text
        // alone turns hasChanges on.
        screen.binding.titleEdit.setText(" Plan ");
        assertTrue(screen.hasChanges);
        screen.binding.saveButton.performClick();
        // The save runs in the background; waitFor idles until the editor finishes itself after it
        // succeeds.
        waitFor("the save", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        List<MemoItemData> memos = memos();
        assertEquals(1, memos.size());
        assertEquals("Plan", memos.get(0).getTitle());
        assertEquals(null, memos.get(0).getContent());
    }

    @Test
    public void leavingWithChangesAsksAndDiscardLeavesUnsaved() throws Exception {
        // This first editor only seeds a saved memo; waiting for it to finish makes sure the memo
        // is on the server before memos reads it.
        MemoEditActivity first = open(null);
        first.binding.titleEdit.setText("Trip");
        first.binding.contentEdit.setText("tickets");
        first.binding.saveButton.performClick();
        waitFor("the first save", first::isFinishing);
        // Reopening with the copy read from the server makes the editor prefill from stored
        // values.
        MemoItemData memo = memos().get(0);

        // The editor opens prefilled and unchanged.
        MemoEditActivity screen = open(memo);
        assertEquals("Trip", screen.binding.titleEdit.getText().toString());
        assertEquals("tickets", screen.binding.contentEdit.getText().toString());
        assertFalse(screen.hasChanges);

        // Cancel keeps the editor open with the edits.
        screen.binding.contentEdit.setText("tickets, passport");
        AlertDialog dialog = leaveDialog(screen);
        // BUTTON_NEGATIVE is the cancel choice; after idling, the editor must not be finishing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());

        // Discard closes and leaves the saved memo as it was.
        dialog = leaveDialog(screen);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        // RESULT_CANCELED tells the caller nothing was saved, and the server copy still holds the
        // first content.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals("tickets", memos().get(0).getContent());
    }
}
