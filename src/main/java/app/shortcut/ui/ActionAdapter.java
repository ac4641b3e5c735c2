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

import com.obnonix.app.data.local.db.entity.ShortcutActionEntity;

import app.databinding.ItemShortcutExecutionBinding;
import app.model.ActionDescriber;
import app.diff.DiffCallback;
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

    public final ActionButtonCallback clickHandler;
    public final ActionButtonCallback stopHandler;

    public ActionAdapter(String str, ActionButtonCallback clickHandler, ActionButtonCallback stopHandler) {
        super(DIFF_CALLBACK);
        this.clickHandler = clickHandler;
        this.stopHandler = stopHandler;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ActionViewHolder2 actionViewHolder2 = (ActionViewHolder2) viewHolder;
        Object item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        ShortcutExecutionItemUiModel shortcutExecutionItemUiModel = (ShortcutExecutionItemUiModel) item;
        ItemShortcutExecutionBinding binding = actionViewHolder2.binding;
        Context context = ((CardView) binding.root).getContext();
        ShortcutActionEntity shortcutActionEntity = shortcutExecutionItemUiModel.action;
        String actionType = shortcutActionEntity.getActionType();
        // An unknown action type gives null; the raw type string is then shown as the title, and
        // no icon.
        ActionType.lookup.getClass();
        ActionType resolvedType = ActionTypeLookup.fromKey(actionType);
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
            linearLayout.setVisibility(8);
            button2.setOnClickListener(null);
            button.setOnClickListener(null);
        } else {
            linearLayout.setVisibility(0);
            textView2.setText(shortcutInlineUiModel.timeText);
            button2.setVisibility(0);
            String primaryText = shortcutInlineUiModel.primaryActionText;
            button2.setText(primaryText);
            // The primary button needs both its own flag and the shared controls flag to be
            // enabled.
            button2.setEnabled(shortcutInlineUiModel.primaryActionEnabled && shortcutInlineUiModel.controlsEnabled);
            // Tag 0 marks the primary button and tag 1 the stop button for the shared listener
            // class.
            button2.setOnClickListener(new ItemClickListener(actionViewHolder2.this$0, shortcutExecutionItemUiModel, 0));
            boolean stopVisible = shortcutInlineUiModel.stopActionVisible;
            button.setVisibility(stopVisible ? 0 : 8);
            button.setText(shortcutInlineUiModel.stopActionText);
            button.setEnabled(shortcutInlineUiModel.controlsEnabled);
            button.setOnClickListener(new ItemClickListener(actionViewHolder2.this$0, shortcutExecutionItemUiModel, 1));
            ((LinearLayout) binding.buttonContainer).setVisibility(StringsKt.isBlank(primaryText) && !stopVisible ? 8 : 0);
        }
        ExecutionStatus executionStatus = ExecutionStatus.COMPLETED;
        ExecutionStatus executionStatus2 = shortcutExecutionItemUiModel.status;
        // Completed items are struck through and cancelled ones dimmed to 60% opacity; the two
        // never apply together.
        boolean completed = executionStatus2 == executionStatus;
        ActionViewHolder2.setStrikethrough(textView, completed);
        ActionViewHolder2.setStrikethrough((TextView) binding.descriptionView, completed);
        ActionViewHolder2.setStrikethrough(textView2, completed);
        cardView.setAlpha(executionStatus2 == ExecutionStatus.CANCELLED ? 0.6f : 1.0f);
        // Branches follow ExecutionStatus declaration order (0 PENDING to 5 CANCELLED), so
        // reordering the enum changes the colours.
        int ordinal = executionStatus2.ordinal();
        int color;
        if (ordinal == 0) {
            color = context.getColor(2131034892);
        } else if (ordinal == 1) {
            color = context.getColor(2131034160);
        } else if (ordinal == 2) {
            color = context.getColor(2131034162);
        } else if (ordinal == 3) {
            color = context.getColor(android.R.color.holo_green_dark);
        } else if (ordinal == 4) {
            color = context.getColor(android.R.color.holo_red_dark);
        } else {
            // A seventh status value would reach this throw, so new values need a branch here.
            if (ordinal != 5) {
                throw new NoWhenBranchMatchedException();
            }
            color = context.getColor(2131034892);
        }
        ((TextView) binding.statusView).setTextColor(color);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Each lookup sets i2 first, so the exception names the first view ID not found in the
        // layout.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131427413, viewGroup, false);
        int i2 = 2131230847;
        Button button = (Button) ViewBindings.findChildViewById(inflate, 2131230847);
        if (button != null) {
            i2 = 2131230848;
            Button button2 = (Button) ViewBindings.findChildViewById(inflate, 2131230848);
            if (button2 != null) {
                i2 = 2131231043;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131231043);
                if (imageView != null) {
                    i2 = 2131231067;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131231067);
                    if (linearLayout != null) {
                        i2 = 2131231068;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131231068);
                        if (linearLayout2 != null) {
                            i2 = 2131231404;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131231404);
                            if (textView != null) {
                                i2 = 2131231405;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131231405);
                                if (textView2 != null) {
                                    i2 = 2131231406;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131231406);
                                    if (textView3 != null) {
                                        i2 = 2131231432;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131231432);
                                        if (textView4 != null) {
                                            return new ActionViewHolder2(this, new ItemShortcutExecutionBinding((CardView) inflate, button, button2, imageView, linearLayout, linearLayout2, textView, textView2, textView3, textView4));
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
