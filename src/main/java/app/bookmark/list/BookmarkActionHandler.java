/*
 * Runs one of several reactions for the bookmark folder screen, picked by the action code given at
 * construction. Codes 0 to 3 update the screen from a folder list, a refresh flag and two message
 * values. Code 4, code 5 and any other code each take a tapped folder and open its item list, an
 * edit dialog or a delete confirmation. Every case reads its views and view model from the host
 * activity, so a null binding, folderAdapter or viewModel raises Kotlin's uninitialized-property
 * exception. invoke returns Unit on every path that does not throw.
 */
package app.bookmark.list;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.obnonix.app.R;
import com.obnonix.app.ui.bookmark.BookmarkActivity;
import com.obnonix.app.ui.bookmark.BookmarkItemListActivity;

import java.util.List;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ListAdapter;

import app.model.BookmarkFolderData;
import app.nfc.ActionClickListener;
import databinding.MemoBinding;
import app.cloud.ResourceText;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BookmarkActionHandler implements Function1 {
   /**
    * Chooses the branch in invoke. Codes 0 to 5 have their own case, and any other value falls to
    * the delete-confirmation default.
    */
   public final int action;
   public final BookmarkActivity activity;

   public BookmarkActionHandler(BookmarkActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      BookmarkActivity host = this.activity;
      switch(this.action) {
      case 0: {
         List folders = (List)value;
         ListAdapter adapter = host.folderAdapter;
         if(adapter != null) {
            // ListAdapter diffs the new list against the one it already holds, so only the rows
            // that changed are rebound.
            adapter.submitList(folders);
            MemoBinding binding = host.binding;
            if(binding != null) {
               // The empty view is only visible when there are no folders
               int visibility = folders.isEmpty() ? View.VISIBLE : View.GONE;
               binding.emptyView.setVisibility(visibility);
               return unit;
            }

            // Reached only when binding is null. The helper throws, so the throw null after it is
            // never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         Intrinsics.throwUninitializedPropertyAccessException("folderAdapter");
         throw null;
      }
      case 1: {
         // The value must be non-null, because unboxing a null Boolean below throws
         // NullPointerException.
         Boolean refreshing = (Boolean)value;
         MemoBinding binding = host.binding;
         if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         boolean isRefreshing = refreshing.booleanValue();
         binding.swipeRefresh.setRefreshing(isRefreshing);
         // Hide the loading view the first time refreshing stops
         if(host.isActive && !refreshing.booleanValue()) {
            // Once isActive is cleared, a later false value skips this block and only toggles the
            // swipe indicator.
            host.isActive = false;
            MemoBinding currentBinding = host.binding;
            if(currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            currentBinding.loadingView.setVisibility(View.GONE);
         }

         return unit;
      }
      case 2: {
         ResourceText message = (ResourceText)value;
         // A null message is ignored, and null is also what this case passes to setValue below.
         if(message != null) {
            Toast.makeText(host, message.resolve(host), Toast.LENGTH_SHORT).show();
            ListViewModel viewModel = host.viewModel;
            if(viewModel != null) {
               // setValue(null) runs only after the toast. With the null check above, a null value that
               // comes back shows nothing.
               viewModel.errorState.setValue(null);
               return unit;
            }

            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
         }

         return unit;
      }
      case 3: {
         // Follows the same steps as case 2, but for actionState. The message is shown, then the
         // state is cleared, so a later observer receives null and shows nothing.
         ResourceText message = (ResourceText)value;
         if(message != null) {
            Toast.makeText(host, message.resolve(host), Toast.LENGTH_SHORT).show();
            ListViewModel viewModel = host.viewModel;
            if(viewModel != null) {
               viewModel.actionState.setValue(null);
               return unit;
            }

            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
         }

         return unit;
      }
      case 4: {
         // checkNotNullParameter throws at once for a null folder. The same holds for the two
         // cases below.
         BookmarkFolderData folder = (BookmarkFolderData)value;
         Intrinsics.checkNotNullParameter(folder, "folder");
         Intent intent = new Intent(host, BookmarkItemListActivity.class);
         intent.putExtra("extra_folder_id", folder.getId());
         intent.putExtra("extra_folder_name", folder.getFolderName());
         // The item list is started without waiting for a result, and this screen stays on the
         // back stack.
         host.startActivity(intent);
         return unit;
      }
      case 5: {
         BookmarkFolderData folder = (BookmarkFolderData)value;
         Intrinsics.checkNotNullParameter(folder, "folder");
         EditText input = new EditText(host);
         input.setText(folder.getFolderName());
         // The field is prefilled with the current name and fully selected, so typing replaces the
         // old name at once.
         input.selectAll();
         input.setHint(host.getString(R.string.folder_name_hint));
         // setPadding takes raw pixels, so the spacing in physical size depends on the screen
         // density.
         input.setPadding(48, 24, 48, 24);
         AlertDialog.Builder builder = new AlertDialog.Builder(host);
         builder.setTitle(R.string.edit_folder_title);
         builder.setView(input);
         // The listener receives the input field and the folder, so it can read the edited text
         // when OK is pressed.
         builder.setPositiveButton(android.R.string.ok, new ConfirmDialogListener(input, host, folder, 0));
         // A null listener means Cancel only dismisses the dialog.
         builder.setNegativeButton(android.R.string.cancel, null);
         builder.show();
         return unit;
      }
      default: {
         BookmarkFolderData folder = (BookmarkFolderData)value;
         Intrinsics.checkNotNullParameter(folder, "folder");
         AlertDialog.Builder builder = new AlertDialog.Builder(host);
         builder.setTitle(R.string.delete_button);
         Object[] formatArgs = new Object[]{folder.getFolderName()};
         // The folder name fills the string's format argument, so a folder named Work appears by
         // name in the confirmation text.
         String confirmText = host.getString(R.string.delete_confirm_folder_bookmarks, formatArgs);
         builder.setMessage(confirmText);
         // Nothing is deleted while the dialog is open. Only the positive button hands the host
         // and folder to ActionClickListener with code 3.
         builder.setPositiveButton(R.string.delete_button, new ActionClickListener(host, folder, 3));
         builder.setNegativeButton(android.R.string.cancel, null);
         builder.show();
         return unit;
      }
      }
   }
}
