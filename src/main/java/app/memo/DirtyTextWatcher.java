/*
 * Marks a MemoEditActivity as having unsaved edits. Only onTextChanged acts, so any inserted or
 * removed character sets the flag; nothing in this class ever clears it.
 */
package app.memo;

import android.text.Editable;
import android.text.TextWatcher;

import com.obnonix.app.ui.memo.MemoEditActivity;

public final class DirtyTextWatcher implements TextWatcher {
    public final MemoEditActivity activity;

    public DirtyTextWatcher(MemoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.hasChanges = true;
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
