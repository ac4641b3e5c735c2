/*
 * Click listener for MemoItemListActivity. Mode 0 closes the screen, and any other mode opens
 * MemoEditActivity to write a memo in the current notebook.
 */
package app.memo;

import android.content.Intent;
import android.view.View;

import com.obnonix.app.ui.memo.MemoEditActivity;
import com.obnonix.app.ui.memo.MemoItemListActivity;

public final class MemoListClickListener implements View.OnClickListener {
    public final int mode;
    public final MemoItemListActivity activity;

    public MemoListClickListener(MemoItemListActivity activity, int mode) {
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
                // 현재 노트북에 새 메모 작성 화면 열기
                Intent intent = new Intent(activity, MemoEditActivity.class);
                intent.putExtra("extra_notebook_id", activity.notebookId);
                // Request code 1001 identifies this launch when its result returns to the
                // activity. MemoEditObserver sets RESULT_OK after a save succeeds.
                activity.startActivityForResult(intent, 1001);
                return;
            }
        }
    }
}
