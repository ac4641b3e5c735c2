/*
 * Handles clicks on controls of the bookmark item list screen. Action 0 closes the activity. Any
 * other action opens an add-bookmark dialog whose OK button goes to ConfirmDialogListener along
 * with the two text fields. The dialog and its fields are built again on each click, so nothing
 * typed survives from one dialog to the next.
 */
package app.bookmark.list;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.obnonix.app.R;
import com.obnonix.app.ui.bookmark.BookmarkItemListActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int action;
    public final BookmarkItemListActivity activity;

    public ActivityClickListener(BookmarkItemListActivity bookmarkItemListActivity, int action) {
        this.action = action;
        this.activity = bookmarkItemListActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;

        switch (this.action) {
            case 0:
                activity.finish();
                return;
            default:
                // The null parent is fine because the dialog, not a layout, hosts this view;
                // ItemActionHandler inflates the same layout for editing, prefilled.
                View inflate = activity.getLayoutInflater().inflate(R.layout.app_dialog_edit_bookmark, null);
                EditText nameInput = (EditText) inflate.findViewById(R.id.app_id_edit_bookmark_name);
                EditText urlInput = (EditText) inflate.findViewById(R.id.app_id_edit_bookmark_url);

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.app_title_add_bookmark);
                builder.setView(inflate);
                // The EditText objects themselves are passed rather than their text, since they
                // are still empty at this point.
                builder.setPositiveButton(android.R.string.ok, new ConfirmDialogListener(nameInput, urlInput, activity, 1));
                // A null listener means Cancel only dismisses the dialog.
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.show();
                return;
        }
    }
}
