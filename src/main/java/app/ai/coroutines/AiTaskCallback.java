package app.ai.coroutines;

import com.obnonix.app.R;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ListAdapter;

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
    public final int kind;
    public final AiTaskActivity activity;

    public AiTaskCallback(AiTaskActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        AiTaskActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                AiTaskPreset preset = (AiTaskPreset) obj;
                Intrinsics.checkNotNullParameter(preset, "preset");
                // Id 0 opens the edit dialog prefilled with the tapped preset.
                activity.showEditDialog(preset);
                return unit;
            case 1:
                AiTaskPreset preset2 = (AiTaskPreset) obj;
                Intrinsics.checkNotNullParameter(preset2, "preset");
                // Id 1 asks for confirmation first; deletion only starts from the OK button's
                // listener, so Cancel leaves the preset untouched.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                String title = activity.getString(R.string.delete_button);
                alertDialogBuilder.setTitle(title);
                alertDialogBuilder.setMessage(activity.getString(R.string.ai_delete_preset_message, preset2.getTitle()));
                alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
                alertDialogBuilder.setPositiveButton(android.R.string.ok, new ActionClickListener(activity, preset2, 2));
                alertDialogBuilder.show();
                return unit;
            case 2:
                AiUsage aiUsage = (AiUsage) obj;
                // A missing usage record or a non-positive limit clears the display; this also
                // keeps the percentage below from dividing by zero.
                if (aiUsage == null || aiUsage.getDailyLimit() <= 0) {
                    ActivityAiTaskBinding aiTaskActivityBinding = activity.binding;
                    if (aiTaskActivityBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    aiTaskActivityBinding.usageText.setText("");
                    ActivityAiTaskBinding aiTaskActivityBinding2 = activity.binding;
                    if (aiTaskActivityBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    aiTaskActivityBinding2.usageProgress.setProgress(0);
                    return unit;
                }
                ActivityAiTaskBinding aiTaskActivityBinding3 = activity.binding;
                if (aiTaskActivityBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                aiTaskActivityBinding3.usageText.setText(activity.getString(R.string.remaining_usage, Integer.valueOf(aiUsage.getRemaining()), Integer.valueOf(aiUsage.getDailyLimit())));
                ActivityAiTaskBinding aiTaskActivityBinding4 = activity.binding;
                if (aiTaskActivityBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                aiTaskActivityBinding4.usageProgress.setProgress(RangesKt.coerceIn((int) ((aiUsage.getUsedToday() * 100.0f) / aiUsage.getDailyLimit()), 0, 100));
                return unit;
            case 3:
                List list = (List) obj;
                ListAdapter presetAdapter = activity.presetAdapter;
                if (presetAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presetAdapter");
                    throw null;
                }
                presetAdapter.submitList(list);
                ActivityAiTaskBinding aiTaskActivityBinding5 = activity.binding;
                if (aiTaskActivityBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The container is shown only when the list is empty (0 is VISIBLE, 8 is GONE).
                aiTaskActivityBinding5.emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                return unit;
            case 4:
                Boolean bool = (Boolean) obj;
                ActivityAiTaskBinding aiTaskActivityBinding6 = activity.binding;
                if (aiTaskActivityBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                aiTaskActivityBinding6.swipeRefresh.setRefreshing(bool.booleanValue());
                // The full-screen loading overlay is hidden once, on the first transition to
                // not-refreshing; later refreshes use only the swipe indicator.
                if (activity.firstLoad && !bool.booleanValue()) {
                    activity.firstLoad = false;
                    ActivityAiTaskBinding aiTaskActivityBinding7 = activity.binding;
                    if (aiTaskActivityBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    aiTaskActivityBinding7.progressContainer.setVisibility(View.GONE);
                }
                return unit;
            case 5:
                ResourceText resourceText = (ResourceText) obj;
                if (resourceText != null) {
                    Toast.makeText(activity, resourceText.resolve(activity), Toast.LENGTH_SHORT).show();
                    // The event is reset to null after showing so the same error is not toasted
                    // again when the observer re-fires.
                    activity.getViewModel().error.setValue(null);
                }
                return unit;
            case 6:
                ResourceText resourceText2 = (ResourceText) obj;
                if (resourceText2 != null) {
                    Toast.makeText(activity, resourceText2.resolve(activity), Toast.LENGTH_SHORT).show();
                    // Same reset as for errors, applied to the message event.
                    activity.getViewModel().message.setValue(null);
                }
                return unit;
            default:
                AiTaskPreset preset3 = (AiTaskPreset) obj;
                Intrinsics.checkNotNullParameter(preset3, "preset");
                AiTaskViewModel viewModel = activity.getViewModel();
                int id = preset3.getId();
                // The default branch selects the preset at once, with no confirmation, in the
                // view model's scope.
                viewModel.selectPreset(id);
                return unit;
        }
    }
}
