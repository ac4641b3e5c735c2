/*
 * Kotlin Function1 callback for MemoActivity whose mode decides what the argument is. Modes 0 to 2
 * take a NotebookData: 0 opens that notebook's memo list, 1 shows a rename dialog and 2 a delete
 * confirmation. Mode 3 takes the notebook list, 4 a loading flag and 5 an error message; any
 * higher mode takes a one-shot message. Every branch returns Unit.INSTANCE.
 */
package app.memo;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.bookmark.list.ConfirmDialogListener;
import app.cloud.ResourceText;
import app.model.NotebookData;
import app.nfc.ActionClickListener;

import com.obnonix.app.R;
import com.obnonix.app.ui.memo.MemoActivity;
import com.obnonix.app.ui.memo.MemoItemListActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MemoActivityHandler implements Function1 {
    public final int mode;
    public final MemoActivity activity;

    public MemoActivityHandler(MemoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                // 선택한 노트북의 메모 목록 화면으로 이동
                NotebookData notebook = (NotebookData) obj;
                Intent intent = new Intent(activity, MemoItemListActivity.class);
                // MemoListClickListener passes the notebook id to the editor under the same key,
                // extra_notebook_id.
                intent.putExtra("extra_notebook_id", notebook.getId());
                intent.putExtra("extra_notebook_name", notebook.getNotebookName());
                activity.startActivity(intent);
                return unit;
            }
            case 1: {
                // 노트북 이름 변경 다이얼로그
                NotebookData notebook = (NotebookData) obj;
                EditText text = new EditText(activity);
                text.setText(notebook.getNotebookName());
                // Selecting all of the current name lets the first keystroke replace it.
                text.selectAll();
                text.setHint(activity.getString(R.string.notebook_name_hint));
                text.setPadding(48, 24, 48, 24);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.edit_notebook_title);
                builder.setView(text);
                // The EditText and the notebook both go to ConfirmDialogListener, which is called
                // only when OK is pressed.
                builder.setPositiveButton(android.R.string.ok, new ConfirmDialogListener(text, activity, notebook, 2));
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.show();
                return unit;
            }
            case 2: {
                // 노트북 삭제 확인 다이얼로그
                NotebookData notebook = (NotebookData) obj;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.delete_button);
                String message = activity.getString(R.string.delete_confirm_notebook, notebook.getNotebookName());
                builder.setMessage(message);
                builder.setPositiveButton(R.string.delete_button, new ActionClickListener(activity, notebook, 6));
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.show();
                return unit;
            }
            case 3: {
                // submitList compares the new list with the current one. The empty view shows
                // exactly when the list has no items and is hidden otherwise.
                List items = (List) obj;
                activity.notebookAdapter.submitList(items);
                activity.binding.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                return unit;
            }
            case 4: {
                Boolean loading = (Boolean) obj;
                // The loading value must be non-null, because passing it to setRefreshing unboxes
                // the Boolean.
                activity.binding.swipeRefresh.setRefreshing(loading);
                // 첫 로딩이 끝나면 로딩 뷰를 숨김
                if (activity.isFirstLoad && !loading) {
                    // Clearing isFirstLoad means later refreshes drive only the swipe indicator
                    // and not the full-screen loading view.
                    activity.isFirstLoad = false;
                    activity.binding.loadingView.setVisibility(View.GONE);
                }
                return unit;
            }
            case 5: {
                ResourceText message = (ResourceText) obj;
                if (message != null) {
                    Toast.makeText(activity, message.resolve(activity), Toast.LENGTH_SHORT).show();
                    // Setting the error back to null consumes it, so the same toast is not shown
                    // again. The null check above ignores that reset value if it comes back
                    // through this callback.
                    activity.viewModel.errorMutable.setValue(null);
                }
                return unit;
            }
            default: {
                ResourceText message = (ResourceText) obj;
                if (message != null) {
                    Toast.makeText(activity, message.resolve(activity), Toast.LENGTH_SHORT).show();
                    // This follows the same show-then-clear rule as mode 5, but for
                    // messageMutable.
                    activity.viewModel.messageMutable.setValue(null);
                }
                return unit;
            }
        }
    }
}
