/*
 * Serves both as the row click callbacks and as the LiveData observers of the memo list screen,
 * reading and writing the activity's view model, adapter and binding directly. The mode fixed at
 * construction decides how the single argument is cast, so each instance must be registered only
 * where that type arrives.
 */
package app.memo;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import app.cloud.ResourceText;
import com.obnonix.app.R;
import com.obnonix.app.data.remote.model.MemoItemData;
import com.obnonix.app.ui.memo.MemoEditActivity;
import com.obnonix.app.ui.memo.MemoItemListActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The memo list screen's row actions and observers; the number picks the case: 0 edits a memo (the editor,
 * for result 1001), 1 asks and deletes it, 2 shows the list (and the empty view when it is empty), 3 the
 * loading flag, 4 toasts an error once and clears it.
 */
public final class ItemClickHandler implements Function1<Object, Unit> {
    public final MemoItemListActivity activity;
    public final int mode;

    public ItemClickHandler(MemoItemListActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(Object obj) {
        // Any mode other than 0 to 3 falls to the error toast, not only 4.
        switch (mode) {
            case 0: {
                MemoItemData memo = (MemoItemData) obj;
                Intent intent = new Intent(activity, MemoEditActivity.class);
                intent.putExtra("extra_notebook_id", activity.notebookId);
                intent.putExtra("extra_memo_item", memo);
                activity.startActivityForResult(intent, 1001);
                break;
            }
            case 1: {
                MemoItemData memo = (MemoItemData) obj;
                // Nothing is deleted on the tap itself; only the positive button calls deleteMemo,
                // with the screen's notebook id, and the cancel button just dismisses.
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.delete_button)
                        .setMessage(R.string.delete_confirm_message)
                        .setPositiveButton(R.string.delete_button,
                                (dialog, which) -> activity.viewModel.deleteMemo(memo.getId(), activity.notebookId))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                break;
            }
            case 2: {
                List<MemoItemData> memos = (List<MemoItemData>) obj;
                activity.memoAdapter.submitList(memos);
                activity.binding.emptyView.setVisibility(memos.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            }
            case 3:
                // The spinner follows the loading flag directly, showing while it is true and
                // hiding on false.
                activity.binding.swipeRefresh.setRefreshing((Boolean) obj);
                break;
            default: {
                ResourceText message = (ResourceText) obj;
                if (message != null) {
                    Toast.makeText(activity, message.resolve(activity), Toast.LENGTH_SHORT).show();
                    // Clearing the error makes LiveData call this observer again with null, which
                    // the check above skips; it also keeps the same text from being toasted again
                    // when an observer re-subscribes and receives the last value.
                    activity.viewModel.errorMutable.setValue(null);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
