/*
 * Click listener for MemoEditActivity. Mode 0 asks the activity to confirm leaving; any other mode
 * validates the form and saves. Saving trims the title and content and rejects an empty title. It
 * then creates a memo in activity.notebookId when no memo is loaded, or updates the loaded one.
 */
package app.memo;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;

import com.google.android.material.textfield.TextInputEditText;
import com.obnonix.app.data.remote.model.MemoItemData;
import com.obnonix.app.ui.memo.MemoEditActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.text.StringsKt;

public final class MemoEditSaveListener implements View.OnClickListener {
    public final int mode;
    public final MemoEditActivity activity;

    public MemoEditSaveListener(MemoEditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (mode == 0) {
            activity.confirmExit();
            return;
        }
        Editable titleEditable = ((TextInputEditText) activity.binding.titleEdit).getText();
        // A null Editable gives an empty title, which the check below rejects; a null content
        // Editable gives null instead.
        String title = titleEditable != null ? StringsKt.trim(titleEditable.toString()).toString() : "";
        Editable contentEditable = ((EditText) activity.binding.contentEdit).getText();
        String content = contentEditable != null ? StringsKt.trim(contentEditable.toString()).toString() : null;
        // Only the title is required. Because trimming comes first, a title of just spaces, such
        // as "   ", becomes "" and is rejected here.
        if (title.isEmpty()) {
            Toast.makeText(activity, com.obnonix.app.R.string.error_title_required, Toast.LENGTH_SHORT).show();
            ((TextInputEditText) activity.binding.titleEdit).requestFocus();
            return;
        }
        MemoItemData item = activity.memoItem;
        // Whether a memo is loaded decides between creating and updating; notebookId is used only
        // when creating.
        if (item == null) {
            // 새 메모 생성
            MemoViewModel viewModel = activity.viewModel;
            // Empty content is sent as null rather than "", the same in both branches. Example:
            // content "  " trims to "" and is sent as null.
            MemoEditActionsKt.createMemo(viewModel, activity.notebookId, title, (content == null || content.isEmpty()) ? null : content);
        } else {
            // 기존 메모 수정
            MemoViewModel viewModel = activity.viewModel;
            MemoEditActionsKt.updateMemo(viewModel, item, title, (content == null || content.isEmpty()) ? null : content);
        }
    }
}
