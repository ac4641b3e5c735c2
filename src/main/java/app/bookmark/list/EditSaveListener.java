/*
 * OK handler for the edit-bookmark dialog. It reads the trimmed name and URL and rejects the input
 * with a toast if either is empty. Otherwise it launches EditBookmarkTask on the activity's view
 * model scope with the item's id, the new values and the activity's folderId. The dialog closes on
 * the click either way, so rejected input is lost.
 */
package app.bookmark.list;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;

import app.model.BookmarkItemData;
import com.obnonix.app.R;
import com.obnonix.app.ui.bookmark.BookmarkItemListActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class EditSaveListener implements DialogInterface.OnClickListener {
    public final EditText nameInput;
    public final EditText urlInput;
    public final BookmarkItemListActivity activity;

    public final BookmarkItemData item;

    public EditSaveListener(EditText nameInput, EditText urlInput, BookmarkItemListActivity bookmarkItemListActivity, BookmarkItemData bookmarkItemData) {
        this.nameInput = nameInput;
        this.urlInput = urlInput;
        this.activity = bookmarkItemListActivity;
        this.item = bookmarkItemData;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Trimming means "  " is rejected as empty and " a.com " is saved as "a.com".
        String nameStr = StringsKt.trim(this.nameInput.getText().toString()).toString();
        String urlStr = StringsKt.trim(this.urlInput.getText().toString()).toString();

        BookmarkItemListActivity activity = this.activity;

        // The name is checked first, so with both fields empty only the name toast shows.
        if (nameStr.length() == 0) {
            Toast.makeText(activity, R.string.app_text_item_name, Toast.LENGTH_SHORT).show();
            return;

        } else if (urlStr.length() == 0) {
            Toast.makeText(activity, R.string.app_text_bookmark_url, Toast.LENGTH_SHORT).show();
            return;
        }

        BookmarkListViewModel viewModel = activity.viewModel;

        BookmarkItemData item = this.item;
        // A null view model means the activity has not set it yet; this throws instead of
        // launching.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // The URL is saved as typed; the https prefix is only added later, when the page is
        // opened.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EditBookmarkTask(viewModel, item.getId(), nameStr, urlStr, activity.folderId));
    }
}
