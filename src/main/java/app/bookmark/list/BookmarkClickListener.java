/*
 * Handles clicks on the bookmark folder screen by action code. Code 0 closes the activity. Any
 * other code opens a dialog that asks for a new folder name, and its OK button passes the EditText
 * and the host to ActionClickListener with code 4.
 */
package app.bookmark.list;

import android.view.View;
import android.widget.EditText;

import com.obnonix.app.R;
import com.obnonix.app.ui.bookmark.BookmarkActivity;

import androidx.appcompat.app.AlertDialog;

import app.nfc.ActionClickListener;

public final class BookmarkClickListener implements View.OnClickListener {
   public final int action;
   public final BookmarkActivity activity;

   public BookmarkClickListener(BookmarkActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      BookmarkActivity host = this.activity;
      switch(this.action) {
      case 0: {
         host.finish();
         break;
      }
      default: {
         // Unlike the edit dialog, this field starts empty, so only the hint shows.
         EditText input = new EditText(host);
         input.setHint(host.getString(R.string.folder_name_hint));
         input.setPadding(48, 24, 48, 24);
         AlertDialog.Builder builder = new AlertDialog.Builder(host);
         builder.setTitle(R.string.new_bookmark_folder);
         builder.setView(input);
         builder.setPositiveButton(android.R.string.ok, new ActionClickListener(input, host, 4));
         builder.setNegativeButton(android.R.string.cancel, null);
         builder.show();
      }
      }

   }
}
