/*
 * One Function1 class implements several callbacks of the bookmark list screen, chosen by the
 * action code. Codes 0 to 2 take a BookmarkItemData and open the open-with, edit or delete-confirm
 * dialog, serving as the adapter's menu, edit and delete actions. Code 3 takes the new item list,
 * 4 a loading flag, and 5 and any higher code a ResourceText error, matching the view model's
 * LiveData. The argument is cast without a check, so each instance must only get the type of its
 * code. Every branch returns Unit.
 */
package app.bookmark.list;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ListAdapter;

import app.cloud.ResourceText;
import databinding.BookmarkItemListBinding;
import app.model.BookmarkItemData;
import com.obnonix.app.R;
import com.obnonix.app.ui.bookmark.BookmarkItemListActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ItemActionHandler implements Function1 {
    /**
     * 0 menu, 1 edit, 2 delete, 3 list, 4 loading, 5 load error, others action error.
     */
    public final int action;
    public final BookmarkItemListActivity activity;

    public ItemActionHandler(BookmarkItemListActivity bookmarkItemListActivity, int action) {
        this.action = action;
        this.activity = bookmarkItemListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        BookmarkItemListActivity activity = this.activity;

        switch (this.action) {
            case 0:
                BookmarkItemData item = (BookmarkItemData) obj;
                Intrinsics.checkNotNullParameter(item, "item");

                String[] items = {
                        activity.getString(R.string.app_action_open_browser),
                        activity.getString(R.string.app_action_open_extern)
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.app_action_open_page);
                // The order of the items fixes which index ItemDialogListener receives: 0 opens
                // the in-app browser, 1 an external browser app.
                builder.setItems(items, new ItemDialogListener(activity, item, 1));
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.show();
                return unit;

            case 1:
                BookmarkItemData itemToEdit = (BookmarkItemData) obj;
                Intrinsics.checkNotNullParameter(itemToEdit, "item");

                // The same layout as the add dialog, here prefilled with the current title and
                // URL.
                View dialogView = activity.getLayoutInflater().inflate(R.layout.app_dialog_edit_bookmark, null);

                EditText nameInput = (EditText) dialogView.findViewById(R.id.app_id_edit_bookmark_name);
                EditText urlInput = (EditText) dialogView.findViewById(R.id.app_id_edit_bookmark_url);

                nameInput.setText(itemToEdit.getTitle());
                urlInput.setText(itemToEdit.getUrl());

                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                dialog.setTitle(R.string.app_title_edit_bookmark);
                dialog.setView(dialogView);
                // EditSaveListener keeps the item so the task can use its id.
                dialog.setPositiveButton(android.R.string.ok, new EditSaveListener(nameInput, urlInput, activity, itemToEdit));
                dialog.setNegativeButton(android.R.string.cancel, null);
                dialog.show();
                return unit;

            case 2:
                BookmarkItemData itemToDelete = (BookmarkItemData) obj;
                Intrinsics.checkNotNullParameter(itemToDelete, "item");

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                alertDialogBuilder.setTitle(R.string.app_action_delete_bookmark);

                // The title is inserted into the format string so the user sees which bookmark
                // would be removed.
                String deleteMessage = activity.getString(R.string.app_text_delete_bookmark_message_fmt, itemToDelete.getTitle());
                alertDialogBuilder.setMessage(deleteMessage);

                // Action 0 makes ItemDialogListener launch the delete task; nothing is removed
                // until this button is pressed.
                alertDialogBuilder.setPositiveButton(R.string.app_action_delete_bookmark, new ItemDialogListener(activity, itemToDelete, 0));
                alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
                alertDialogBuilder.show();
                return unit;

            case 3:
                List itemList = (List) obj;
                ListAdapter adapter = activity.itemAdapter;

                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemAdapter");
                    throw null;
                }

                // submitList diffs against the current list with the adapter's DiffCallback; the
                // list must not be null, as isEmpty is called on it below.
                adapter.submitList(itemList);

                BookmarkItemListBinding binding = activity.binding;

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // The empty view is shown only when the list is empty.
                binding.emptyView.setVisibility(!itemList.isEmpty() ? View.GONE : View.VISIBLE);
                return unit;

            case 4:
                Boolean isLoading = (Boolean) obj;

                BookmarkItemListBinding loadingBinding = activity.binding;

                if (loadingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // The value is unboxed for setRefreshing, so it must not be null; the view model
                // starts it at FALSE.
                loadingBinding.swipeRefresh.setRefreshing(isLoading);
                return unit;

            case 5:
                ResourceText errorText = (ResourceText) obj;

                // Null means there is no pending error, which is also the value seen right after
                // the reset below.
                if (errorText == null) {
                    return unit;
                }

                Toast.makeText(activity, errorText.resolve(activity), Toast.LENGTH_SHORT).show();

                BookmarkListViewModel viewModel = activity.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                // Resetting to null makes the error one-shot: an observer that attaches again gets
                // null, not the old error, and shows no second toast.
                viewModel.errorState.setValue(null);
                return unit;

            // Any code above 5 handles action errors the same way, but on actionErrorState.
            default:
                ResourceText actionErrorText = (ResourceText) obj;

                if (actionErrorText == null) {
                    return unit;
                }

                Toast.makeText(activity, actionErrorText.resolve(activity), Toast.LENGTH_SHORT).show();

                BookmarkListViewModel actionErrorViewModel = activity.viewModel;

                if (actionErrorViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                actionErrorViewModel.actionErrorState.setValue(null);
                return unit;
        }
    }
}
