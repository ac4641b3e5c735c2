/*
 * Shows each shortcut action execution as a card row in a RecyclerView list. onCreateViewHolder
 * inflates the row layout and gathers its views into an ItemShortcutExecutionBinding held by
 * ExecutionRowViewHolder. onBindViewHolder fills that binding from a ShortcutExecutionItemUiModel:
 * icon and title from the resolved action type, a description from ActionDescriber, status text,
 * strikethrough, opacity and color from the status, and optional inline controls whose clicks go
 * through ItemClickListener. Every instance diffs submitted lists with the shared DIFF_CALLBACK.
 */
package app.shortcut.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obnonix.app.R;
import com.obnonix.app.data.local.db.entity.ShortcutActionEntity;

import app.databinding.ItemShortcutExecutionBinding;
import app.model.ActionDescriber;
import app.diff.DiffCallback;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

/**
 * Items are cast to ShortcutExecutionItemUiModel and holders to ExecutionRowViewHolder on bind, so
 * any other item or holder type fails with ClassCastException.
 */
public final class ActionAdapter extends ListAdapter {
    /**
     * One static DiffCallback is shared by every ActionAdapter and handed to ListAdapter, which
     * uses it to compute changes between submitted lists.
     */
    public static final DiffCallback DIFF_CALLBACK = new DiffCallback(9);

    /**
     * The bind code never calls clickHandler or stopHandler itself; it passes the adapter to
     * ItemClickListener.
     */
    public final ActionButtonCallback clickHandler;
    public final ActionButtonCallback stopHandler;

    public ActionAdapter(String str, ActionButtonCallback clickHandler, ActionButtonCallback stopHandler) {
        super(DIFF_CALLBACK);
        this.clickHandler = clickHandler;
        this.stopHandler = stopHandler;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // RecyclerView reuses holders, so each piece of view state below is set on both sides of
        // its condition; otherwise a reused row would keep the previous item's state.
        ExecutionRowViewHolder rowHolder = (ExecutionRowViewHolder) viewHolder;
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        ShortcutExecutionItemUiModel shortcutExecutionItemUiModel = (ShortcutExecutionItemUiModel) item;
        ItemShortcutExecutionBinding binding = rowHolder.binding;
        // Taken from the row's own view, so the color and string lookups below use the row's
        // context.
        Context context = ((CardView) binding.root).getContext();
        ShortcutActionEntity shortcutActionEntity = shortcutExecutionItemUiModel.action;
        String actionType = shortcutActionEntity.getActionType();
        // An unknown action type gives null; the raw type string is then shown as the title, and
        // no icon.
        ActionType.lookup.getClass();
        ActionType resolvedType = ActionTypeLookup.fromKey(actionType);
        TextView titleView = binding.titleView;
        CardView cardView = (CardView) binding.root;
        // A resolved type supplies both an icon resource and a title string resource.
        if (resolvedType != null) {
            ((ImageView) binding.icon).setImageResource(resolvedType.iconRes);
            titleView.setText(cardView.getContext().getString(resolvedType.titleRes));
        } else {
            ((ImageView) binding.icon).setImageDrawable(null);
            titleView.setText(shortcutActionEntity.getActionType());
        }
        ActionDescriber actionDescriber = ActionDescriber.INSTANCE;
        Intrinsics.checkNotNull(context);
        // The description uses the raw type string and the params JSON, so it is built even when
        // the type is unknown.
        String describedType = shortcutActionEntity.getActionType();
        String paramsJson = shortcutActionEntity.getParamsJson();
        actionDescriber.getClass();
        ((TextView) binding.descriptionView).setText(ActionDescriber.describeAction(context, describedType, paramsJson));
        ((TextView) binding.statusView).setText(shortcutExecutionItemUiModel.statusText);
        TextView timeView = (TextView) binding.timeView;
        ShortcutInlineUiModel shortcutInlineUiModel = shortcutExecutionItemUiModel.inlineUi;
        LinearLayout inlineRow = (LinearLayout) binding.inlineContainer;
        Button stopButton = (Button) binding.stopButton;
        Button primaryButton = (Button) binding.primaryButton;
        // A null inline model is handled like one with visible false: the row is hidden and its
        // click listeners are removed.
        if (shortcutInlineUiModel == null || !shortcutInlineUiModel.visible) {
            inlineRow.setVisibility(View.GONE);
            // Clearing the listeners means a reused row with hidden controls cannot still fire for
            // the item it showed before.
            primaryButton.setOnClickListener(null);
            stopButton.setOnClickListener(null);
        } else {
            inlineRow.setVisibility(View.VISIBLE);
            timeView.setText(shortcutInlineUiModel.timeText);
            // While the inline row is visible the primary button is always shown; the stop button
            // follows stopActionVisible.
            primaryButton.setVisibility(View.VISIBLE);
            String primaryText = shortcutInlineUiModel.primaryActionText;
            primaryButton.setText(primaryText);
            // The primary stopButton needs both its own flag and the shared controls flag to be
            // enabled.
            primaryButton.setEnabled(shortcutInlineUiModel.primaryActionEnabled && shortcutInlineUiModel.controlsEnabled);
            // Tag 0 marks the primary stopButton and tag 1 the stop stopButton for the shared listener
            // class.
            primaryButton.setOnClickListener(new ItemClickListener(rowHolder.adapter, shortcutExecutionItemUiModel, 0));
            boolean stopVisible = shortcutInlineUiModel.stopActionVisible;
            stopButton.setVisibility(stopVisible ? View.VISIBLE : View.GONE);
            stopButton.setText(shortcutInlineUiModel.stopActionText);
            stopButton.setEnabled(shortcutInlineUiModel.controlsEnabled);
            stopButton.setOnClickListener(new ItemClickListener(rowHolder.adapter, shortcutExecutionItemUiModel, 1));
            ((LinearLayout) binding.buttonContainer).setVisibility(StringsKt.isBlank(primaryText) && !stopVisible ? View.GONE : View.VISIBLE);
        }
        // Completed rows strike through the title, description and time; every other status clears
        // the flag, which resets reused rows.
        ExecutionStatus executionStatus = ExecutionStatus.COMPLETED;
        ExecutionStatus status = shortcutExecutionItemUiModel.status;
        boolean completed = status == executionStatus;
        ExecutionRowViewHolder.setStrikethrough(titleView, completed);
        ExecutionRowViewHolder.setStrikethrough((TextView) binding.descriptionView, completed);
        ExecutionRowViewHolder.setStrikethrough(timeView, completed);
        // Cancelled rows fade to 60% opacity, and every other status restores full opacity.
        cardView.setAlpha(status == ExecutionStatus.CANCELLED ? 0.6f : 1.0f);
        // The color is chosen by ordinal, so it depends on ExecutionStatus order: 0 PENDING and 5
        // CANCELLED use status_pending, 1 COUNTDOWN color_countdown, 2 RUNNING color_running, 3
        // COMPLETED dark green and 4 FAILED dark red. Reordering the enum changes these colors.
        int ordinal = status.ordinal();
        int color;
        if (ordinal == 0) {
            color = context.getColor(R.color.status_pending);
        } else if (ordinal == 1) {
            color = context.getColor(R.color.color_countdown);
        } else if (ordinal == 2) {
            color = context.getColor(R.color.color_running);
        } else if (ordinal == 3) {
            color = context.getColor(android.R.color.holo_green_dark);
        } else if (ordinal == 4) {
            color = context.getColor(android.R.color.holo_red_dark);
        } else {
            // Any ordinal other than 0 to 5 throws NoWhenBranchMatchedException; with the six
            // current constants this is never reached.
            if (ordinal != 5) {
                throw new NoWhenBranchMatchedException();
            }
            color = context.getColor(R.color.status_pending);
        }
        ((TextView) binding.statusView).setTextColor(color);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Throws at once if parent is null, before any inflation.
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Each lookup sets missingId first, so the exception names the first view ID not found in the
        // layout.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shortcut_execution, viewGroup, false);
        int missingId = R.id.btn_inline_primary;
        Button primaryButton = ViewBindings.findChildViewById(inflate, R.id.btn_inline_primary);
        if (primaryButton != null) {
            missingId = R.id.btn_inline_stop;
            Button stopButton = ViewBindings.findChildViewById(inflate, R.id.btn_inline_stop);
            if (stopButton != null) {
                missingId = R.id.iv_action_icon;
                ImageView iconView = ViewBindings.findChildViewById(inflate, R.id.iv_action_icon);
                if (iconView != null) {
                    missingId = R.id.layout_inline_buttons;
                    LinearLayout buttonRow = ViewBindings.findChildViewById(inflate, R.id.layout_inline_buttons);
                    if (buttonRow != null) {
                        missingId = R.id.layout_inline_row;
                        LinearLayout inlineRow = ViewBindings.findChildViewById(inflate, R.id.layout_inline_row);
                        if (inlineRow != null) {
                            missingId = R.id.tv_action_desc;
                            TextView descriptionView = ViewBindings.findChildViewById(inflate, R.id.tv_action_desc);
                            if (descriptionView != null) {
                                missingId = R.id.tv_action_status;
                                TextView statusView = ViewBindings.findChildViewById(inflate, R.id.tv_action_status);
                                if (statusView != null) {
                                    missingId = R.id.tv_action_time;
                                    TextView timeView = ViewBindings.findChildViewById(inflate, R.id.tv_action_time);
                                    if (timeView != null) {
                                        missingId = R.id.tv_heading;
                                        TextView titleView = ViewBindings.findChildViewById(inflate, R.id.tv_heading);
                                        if (titleView != null) {
                                            // The holder is built only after all nine views are
                                            // found; the root is cast to CardView, so the layout's
                                            // root must be a CardView.
                                            return new ExecutionRowViewHolder(this, new ItemShortcutExecutionBinding((CardView) inflate, primaryButton, stopButton, iconView, buttonRow, inlineRow, descriptionView, statusView, timeView, titleView));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the recorded ID into its resource name for the message, for
        // example a name ending in id/tv_heading when only the title view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
