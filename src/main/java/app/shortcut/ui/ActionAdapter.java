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

import app.databinding.ShortcutActionItemBinding;
import app.model.ActionDescriber;
import app.ui.diff.DiffCallback;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

/**
 * Shows one card per shortcut action with its status, an optional inline control row and a colour
 * for each status.
 */
public final class ActionAdapter extends ListAdapter {
    public static final DiffCallback DIFF_CALLBACK = new DiffCallback(9);

    public final androidx.room.h_2 clickHandler;
    public final androidx.room.h_2 stopHandler;

    public ActionAdapter(String str, androidx.room.h_2 clickHandler, androidx.room.h_2 stopHandler) {
        super(DIFF_CALLBACK);
        this.clickHandler = clickHandler;
        this.stopHandler = stopHandler;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ExecutionRowViewHolder rowHolder = (ExecutionRowViewHolder) viewHolder;
        Object item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        ShortcutExecutionItemUiModel shortcutExecutionItemUiModel = (ShortcutExecutionItemUiModel) item;
        ShortcutActionItemBinding binding = rowHolder.binding;
        Context context = ((CardView) binding.root).getContext();
        ShortcutActionEntity shortcutActionEntity = shortcutExecutionItemUiModel.action;
        String actionType = shortcutActionEntity.getActionType();
        // An unknown action type gives null; the raw type string is then shown as the title, and
        // no icon.
        ActionType.lookup.getClass();
        ActionType resolvedType = androidx.lifecycle.O_2.k(actionType);
        TextView textView = binding.titleView;
        CardView cardView = (CardView) binding.root;
        if (resolvedType != null) {
            ((ImageView) binding.icon).setImageResource(resolvedType.iconRes);
            textView.setText(cardView.getContext().getString(resolvedType.titleRes));
        } else {
            ((ImageView) binding.icon).setImageDrawable(null);
            textView.setText(shortcutActionEntity.getActionType());
        }
        ActionDescriber actionDescriber = ActionDescriber.INSTANCE;
        Intrinsics.checkNotNull(context);
        String actionType2 = shortcutActionEntity.getActionType();
        String paramsJson = shortcutActionEntity.getParamsJson();
        actionDescriber.getClass();
        ((TextView) binding.descriptionView).setText(ActionDescriber.describeAction(context, actionType2, paramsJson));
        ((TextView) binding.statusView).setText(shortcutExecutionItemUiModel.statusText);
        TextView textView2 = (TextView) binding.timeView;
        ShortcutInlineUiModel shortcutInlineUiModel = shortcutExecutionItemUiModel.inlineUi;
        LinearLayout linearLayout = (LinearLayout) binding.inlineContainer;
        Button button = (Button) binding.stopButton;
        Button button2 = (Button) binding.primaryButton;
        // Listeners are cleared when the inline row is hidden so a recycled card can't fire clicks
        // for a previous item.
        if (shortcutInlineUiModel == null || !shortcutInlineUiModel.visible) {
            linearLayout.setVisibility(View.GONE);
            button2.setOnClickListener(null);
            button.setOnClickListener(null);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            textView2.setText(shortcutInlineUiModel.timeText);
            button2.setVisibility(View.VISIBLE);
            String primaryText = shortcutInlineUiModel.primaryActionText;
            button2.setText(primaryText);
            // The primary button needs both its own flag and the shared controls flag to be
            // enabled.
            button2.setEnabled(shortcutInlineUiModel.primaryActionEnabled && shortcutInlineUiModel.controlsEnabled);
            // Tag 0 marks the primary button and tag 1 the stop button for the shared listener
            // class.
            button2.setOnClickListener(new ItemClickListener(rowHolder.adapter, shortcutExecutionItemUiModel, 0));
            boolean stopVisible = shortcutInlineUiModel.stopActionVisible;
            button.setVisibility(stopVisible ? View.VISIBLE : View.GONE);
            button.setText(shortcutInlineUiModel.stopActionText);
            button.setEnabled(shortcutInlineUiModel.controlsEnabled);
            button.setOnClickListener(new ItemClickListener(rowHolder.adapter, shortcutExecutionItemUiModel, 1));
            ((LinearLayout) binding.buttonContainer).setVisibility(StringsKt.isBlank(primaryText) && !stopVisible ? View.GONE : View.VISIBLE);
        }
        ExecutionStatus executionStatus = ExecutionStatus.COMPLETED;
        ExecutionStatus executionStatus2 = shortcutExecutionItemUiModel.status;
        // Completed items are struck through and cancelled ones dimmed to 60% opacity; the two
        // never apply together.
        boolean completed = executionStatus2 == executionStatus;
        ExecutionRowViewHolder.setStrikethrough(textView, completed);
        ExecutionRowViewHolder.setStrikethrough((TextView) binding.descriptionView, completed);
        ExecutionRowViewHolder.setStrikethrough(textView2, completed);
        cardView.setAlpha(executionStatus2 == ExecutionStatus.CANCELLED ? 0.6f : 1.0f);
        // Branches follow ExecutionStatus declaration order (0 PENDING to 5 CANCELLED), so
        // reordering the enum changes the colours.
        int ordinal = executionStatus2.ordinal();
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
            // A seventh status value would reach this throw, so new values need a branch here.
            if (ordinal != 5) {
                throw new NoWhenBranchMatchedException();
            }
            color = context.getColor(R.color.status_pending);
        }
        ((TextView) binding.statusView).setTextColor(color);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Each lookup sets i2 first, so the exception names the first view ID not found in the
        // layout.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shortcut_execution, viewGroup, false);
        int i2 = R.id.btn_inline_primary;
        Button button = ViewBindings.findChildViewById(inflate, R.id.btn_inline_primary);
        if (button != null) {
            i2 = R.id.btn_inline_stop;
            Button button2 = ViewBindings.findChildViewById(inflate, R.id.btn_inline_stop);
            if (button2 != null) {
                i2 = R.id.iv_action_icon;
                ImageView imageView = ViewBindings.findChildViewById(inflate, R.id.iv_action_icon);
                if (imageView != null) {
                    i2 = R.id.layout_inline_buttons;
                    LinearLayout linearLayout = ViewBindings.findChildViewById(inflate, R.id.layout_inline_buttons);
                    if (linearLayout != null) {
                        i2 = R.id.layout_inline_row;
                        LinearLayout linearLayout2 = ViewBindings.findChildViewById(inflate, R.id.layout_inline_row);
                        if (linearLayout2 != null) {
                            i2 = R.id.tv_action_desc;
                            TextView textView = ViewBindings.findChildViewById(inflate, R.id.tv_action_desc);
                            if (textView != null) {
                                i2 = R.id.tv_action_status;
                                TextView textView2 = ViewBindings.findChildViewById(inflate, R.id.tv_action_status);
                                if (textView2 != null) {
                                    i2 = R.id.tv_action_time;
                                    TextView textView3 = ViewBindings.findChildViewById(inflate, R.id.tv_action_time);
                                    if (textView3 != null) {
                                        i2 = R.id.tv_heading;
                                        TextView textView4 = ViewBindings.findChildViewById(inflate, R.id.tv_heading);
                                        if (textView4 != null) {
                                            return new ExecutionRowViewHolder(this, new ShortcutActionItemBinding((CardView) inflate, button, button2, imageView, linearLayout, linearLayout2, textView, textView2, textView3, textView4));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
