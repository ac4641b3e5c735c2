package app.ai.coroutines;

import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ListAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.obnonix.app.ui.ai.AiTaskActivity;

import databinding.ActivityAiTaskBinding;

import app.model.AiTaskPreset;
import app.model.AiUsage;
import app.nfc.ActionClickListener;
import app.cloud.ResourceText;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.List;

/**
 * One callback shared by several observers and list actions of the AI task screen; the id passed
 * to the constructor picks the branch, so ids must stay in step with where each instance is
 * created.
 */
public final class AiTaskCallback implements Function1 {
    public final int $r8$classId;
    public final AiTaskActivity f$0;

    public AiTaskCallback(AiTaskActivity aiTaskActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = aiTaskActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        AiTaskActivity aiTaskActivity = this.f$0;
        switch (this.$r8$classId) {
            case 0:
                AiTaskPreset preset = (AiTaskPreset) obj;
                int i = AiTaskActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(preset, "preset");
                // Id 0 opens the edit dialog prefilled with the tapped preset.
                aiTaskActivity.showEditDialog(preset);
                return unit;
            case 1:
                AiTaskPreset preset2 = (AiTaskPreset) obj;
                int i2 = AiTaskActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(preset2, "preset");
                // Id 1 asks for confirmation first; deletion only starts from the OK button's
                // listener, so Cancel leaves the preset untouched.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(aiTaskActivity);
                String title = aiTaskActivity.getString(2131820699);
                alertDialogBuilder.setTitle(title);
                alertDialogBuilder.setMessage(aiTaskActivity.getString(2131820575, preset2.getTitle()));
                alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
                alertDialogBuilder.setPositiveButton(android.R.string.ok, new ActionClickListener(aiTaskActivity, preset2, 2));
                alertDialogBuilder.show();
                return unit;
            case 2:
                AiUsage aiUsage = (AiUsage) obj;
                // A missing usage record or a non-positive limit clears the display; this also
                // keeps the percentage below from dividing by zero.
                if (aiUsage == null || aiUsage.getDailyLimit() <= 0) {
                    ActivityAiTaskBinding aiTaskActivityBinding = aiTaskActivity.binding;
                    if (aiTaskActivityBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    aiTaskActivityBinding.usageText.setText("");
                    ActivityAiTaskBinding aiTaskActivityBinding2 = aiTaskActivity.binding;
                    if (aiTaskActivityBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((LinearProgressIndicator) aiTaskActivityBinding2.usageProgress).setProgress(0);
                    return unit;
                }
                int i3 = AiTaskActivity.DEFAULT_VALUE;
                ActivityAiTaskBinding aiTaskActivityBinding3 = aiTaskActivity.binding;
                if (aiTaskActivityBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                aiTaskActivityBinding3.usageText.setText(aiTaskActivity.getString(2131821252, Integer.valueOf(aiUsage.getRemaining()), Integer.valueOf(aiUsage.getDailyLimit())));
                ActivityAiTaskBinding aiTaskActivityBinding4 = aiTaskActivity.binding;
                if (aiTaskActivityBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LinearProgressIndicator) aiTaskActivityBinding4.usageProgress).setProgress(RangesKt.coerceIn((int) ((aiUsage.getUsedToday() * 100.0f) / aiUsage.getDailyLimit()), 0, 100));
                return unit;
            case 3:
                List list = (List) obj;
                ListAdapter presetAdapter = aiTaskActivity.presetAdapter;
                if (presetAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presetAdapter");
                    throw null;
                }
                presetAdapter.submitList(list);
                ActivityAiTaskBinding aiTaskActivityBinding5 = aiTaskActivity.binding;
                if (aiTaskActivityBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The container is shown only when the list is empty (0 is VISIBLE, 8 is GONE).
                aiTaskActivityBinding5.presetContainer.setVisibility(list.isEmpty() ? 0 : 8);
                return unit;
            case 4:
                Boolean bool = (Boolean) obj;
                ActivityAiTaskBinding aiTaskActivityBinding6 = aiTaskActivity.binding;
                if (aiTaskActivityBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SwipeRefreshLayout) aiTaskActivityBinding6.swipeRefresh).setRefreshing(bool.booleanValue());
                // The full-screen loading overlay is hidden once, on the first transition to
                // not-refreshing; later refreshes use only the swipe indicator.
                if (aiTaskActivity.firstLoad && !bool.booleanValue()) {
                    aiTaskActivity.firstLoad = false;
                    ActivityAiTaskBinding aiTaskActivityBinding7 = aiTaskActivity.binding;
                    if (aiTaskActivityBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((FrameLayout) aiTaskActivityBinding7.loadingOverlay).setVisibility(8);
                }
                return unit;
            case 5:
                ResourceText resourceText = (ResourceText) obj;
                int i4 = AiTaskActivity.DEFAULT_VALUE;
                if (resourceText != null) {
                    Toast.makeText(aiTaskActivity, resourceText.resolve(aiTaskActivity), 0).show();
                    // The event is reset to null after showing so the same error is not toasted
                    // again when the observer re-fires.
                    aiTaskActivity.getViewModel().errorEvent.setValue(null);
                }
                return unit;
            case 6:
                ResourceText resourceText2 = (ResourceText) obj;
                int i5 = AiTaskActivity.DEFAULT_VALUE;
                if (resourceText2 != null) {
                    Toast.makeText(aiTaskActivity, resourceText2.resolve(aiTaskActivity), 0).show();
                    // Same reset as for errors, applied to the message event.
                    aiTaskActivity.getViewModel().messageEvent.setValue(null);
                }
                return unit;
            default:
                AiTaskPreset preset3 = (AiTaskPreset) obj;
                int i6 = AiTaskActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(preset3, "preset");
                SetRedpacketStatusCoroutine viewModel = aiTaskActivity.getViewModel();
                int id = preset3.getId();
                // The default branch selects the preset at once, with no confirmation, in the
                // view model's scope.
                viewModel.selectPreset(id);
                return unit;
        }
    }
}
