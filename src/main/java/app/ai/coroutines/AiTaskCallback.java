/*
 * Reacts to values from the AI task screen with one behavior per kind, all acting on the
 * AiTaskActivity given at construction and all returning Unit. Kinds 0 and 1 and the default take
 * an AiTaskPreset and either open the edit dialog, ask before deleting it, or select it in the
 * view model. Kinds 2 to 6 take observed values and update the usage text and bar, the preset list
 * and empty view, or the refresh and first-load indicators, or they show one-off error and message
 * toasts. Each binding access checks that the activity's binding has been set and throws if it has
 * not.
 */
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
                activity.showEditDialog(preset);
                return unit;
            case 1:
                AiTaskPreset presetToDelete = (AiTaskPreset) obj;
                Intrinsics.checkNotNullParameter(presetToDelete, "preset");
                // Deletion waits for confirmation: cancel does nothing, and OK hands the preset
                // and the activity to ActionClickListener kind 2.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                String title = activity.getString(R.string.delete_button);
                alertDialogBuilder.setTitle(title);
                alertDialogBuilder.setMessage(activity.getString(R.string.ai_delete_preset_message, presetToDelete.getTitle()));
                alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
                alertDialogBuilder.setPositiveButton(android.R.string.ok, new ActionClickListener(activity, presetToDelete, 2));
                alertDialogBuilder.show();
                return unit;
            case 2:
                AiUsage aiUsage = (AiUsage) obj;
                // A missing usage or a daily limit of zero or less clears the text and empties the
                // bar. This also keeps the division below from running with a zero limit.
                if (aiUsage == null || aiUsage.getDailyLimit() <= 0) {
                    ActivityAiTaskBinding usageTextBinding = activity.binding;
                    if (usageTextBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    usageTextBinding.usageText.setText("");
                    ActivityAiTaskBinding usageProgressBinding = activity.binding;
                    if (usageProgressBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    usageProgressBinding.usageProgress.setProgress(0);
                    return unit;
                }
                ActivityAiTaskBinding usageTextBinding = activity.binding;
                if (usageTextBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                usageTextBinding.usageText.setText(activity.getString(R.string.remaining_usage, Integer.valueOf(aiUsage.getRemaining()), Integer.valueOf(aiUsage.getDailyLimit())));
                ActivityAiTaskBinding usageProgressBinding = activity.binding;
                if (usageProgressBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The percentage is computed in float, truncated and then clamped: 3 used of a
                // limit of 10 gives 30, and 12 of 10 gives 120, which is shown as 100.
                usageProgressBinding.usageProgress.setProgress(RangesKt.coerceIn((int) ((aiUsage.getUsedToday() * 100.0f) / aiUsage.getDailyLimit()), 0, 100));
                return unit;
            case 3:
                List presets = (List) obj;
                ListAdapter presetAdapter = activity.presetAdapter;
                if (presetAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presetAdapter");
                    throw null;
                }
                presetAdapter.submitList(presets);
                ActivityAiTaskBinding emptyViewBinding = activity.binding;
                if (emptyViewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The empty view appears only when the submitted list has no entries; its
                // visibility comes from the list passed in, not from what the adapter currently
                // shows.
                emptyViewBinding.emptyView.setVisibility(presets.isEmpty() ? View.VISIBLE : View.GONE);
                return unit;
            case 4:
                Boolean refreshing = (Boolean) obj;
                ActivityAiTaskBinding refreshBinding = activity.binding;
                if (refreshBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                refreshBinding.swipeRefresh.setRefreshing(refreshing.booleanValue());
                // The full-screen progress container is hidden only once, the first time
                // refreshing turns false; later refreshes only drive the swipe indicator.
                if (activity.firstLoad && !refreshing.booleanValue()) {
                    activity.firstLoad = false;
                    ActivityAiTaskBinding overlayBinding = activity.binding;
                    if (overlayBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    overlayBinding.progressContainer.setVisibility(View.GONE);
                }
                return unit;
            case 5:
                ResourceText errorText = (ResourceText) obj;
                // A null value means there is nothing to show. After the toast the value is reset
                // to null, so observing it again shows nothing.
                if (errorText != null) {
                    Toast.makeText(activity, errorText.resolve(activity), Toast.LENGTH_SHORT).show();
                    activity.getViewModel().error.setValue(null);
                }
                return unit;
            case 6:
                ResourceText messageText = (ResourceText) obj;
                // Messages follow the same show-then-clear pattern as errors, using the view
                // model's message value.
                if (messageText != null) {
                    Toast.makeText(activity, messageText.resolve(activity), Toast.LENGTH_SHORT).show();
                    activity.getViewModel().message.setValue(null);
                }
                return unit;
            default:
                AiTaskPreset presetToSelect = (AiTaskPreset) obj;
                Intrinsics.checkNotNullParameter(presetToSelect, "preset");
                AiTaskViewModel viewModel = activity.getViewModel();
                int id = presetToSelect.getId();
                // The default branch selects the preset at once, with no confirmation, in the
                // view model's scope.
                viewModel.selectPreset(id);
                return unit;
        }
    }
}
