/*
 * Click listener for MemoActivity with two modes: mode 0 closes the screen, and any other mode
 * opens a dialog asking for a new notebook name.
 */
package app.memo;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.nfc.ActionClickListener;

import com.obnonix.app.R;
import com.obnonix.app.ui.memo.MemoActivity;

public final class MemoActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final MemoActivity activity;

    public MemoActivityClickListener(MemoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                activity.finish();
                return;
            default: {
                // 이름 입력용 EditText 를 담은 다이얼로그 표시
                EditText text = new EditText(activity);
                text.setHint(activity.getString(R.string.notebook_name_hint));
                // These padding values are raw pixels, not dp, so the visible inset changes with
                // screen density.
                text.setPadding(48, 24, 48, 24);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.new_notebook);
                builder.setView(text);
                // The OK listener receives the EditText itself rather than its text, because the
                // text is still empty when the dialog is built.
                builder.setPositiveButton(android.R.string.ok, new ActionClickListener(text, activity, 7));
                // A null cancel listener lets the button simply dismiss the dialog.
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.show();
                return;
            }
        }
    }
}
