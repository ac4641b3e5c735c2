/*
 * Function1 callback for MemoEditActivity whose mode decides what the argument is. Mode 0 takes a
 * saved memo, 1 a loading flag, and any other mode an error message. Every branch returns
 * Unit.INSTANCE.
 */
package app.memo;

import android.app.Activity;
import android.widget.Toast;

import app.cloud.ResourceText;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.google.android.material.button.MaterialButton;
import com.obnonix.app.data.remote.model.MemoItemData;
import com.obnonix.app.ui.memo.MemoEditActivity;

public final class MemoEditObserver implements Function1 {
    public final int mode;
    public final MemoEditActivity activity;

    public MemoEditObserver(MemoEditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                // 저장이 끝나면 결과를 돌려주고 화면을 닫음
                MemoItemData item = (MemoItemData) obj;
                // A null item is ignored; this also skips the null written back to itemsMutable
                // below if it is delivered here.
                if (item == null) return unit;
                // The dirty flag set by DirtyTextWatcher is cleared before the screen is closed.
                activity.hasChanges = false;
                activity.setResult(Activity.RESULT_OK);
                // The saved item is reset before finishing so the same value is not handled a
                // second time.
                activity.viewModel.itemsMutable.setValue(null);
                activity.finish();
                return unit;
            }
            // The save button comes back only when loading turns false, and a null value would
            // throw on unboxing.
            case 1: {
                // 처리 중에는 저장 버튼 비활성화
                Boolean loading = (Boolean) obj;
                ((MaterialButton) activity.binding.saveButton).setEnabled(!loading);
                return unit;
            }
            default: {
                ResourceText message = (ResourceText) obj;
                // The error is shown once and then cleared, using the same pattern as
                // MemoActivityHandler.
                if (message != null) {
                    Toast.makeText(activity, message.resolve(activity), Toast.LENGTH_SHORT).show();
                    activity.viewModel.errorMutable.setValue(null);
                }
                return unit;
            }
        }
    }
}
