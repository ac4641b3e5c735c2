package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * View binding of layout item_shortcut_execution, one row of the running shortcut (ActionAdapter inflates it and
 * looks the views up): the arguments follow the ids' names, btn_inline_primary, btn_inline_stop, iv_action_icon,
 * layout_inline_buttons, layout_inline_row, tv_action_desc, tv_action_status, tv_action_time, tv_heading.
 */
public final class ItemShortcutExecutionBinding {

    public final CardView root;
    public final Button primaryButton;
    public final Button stopButton;
    public final ImageView icon;
    public final LinearLayout buttonContainer;
    public final LinearLayout inlineContainer;
    public final TextView descriptionView;
    public final TextView statusView;
    public final TextView timeView;
    public final TextView titleView;

    /**
     * The arguments follow the ids' order, not the fields' meaning: layout_inline_row lands in
     * inlineContainer and tv_heading, last, in titleView. Same-typed layouts and texts still
     * compile when swapped, so keep the order.
     */
    public ItemShortcutExecutionBinding(CardView root, Button primaryButton, Button stopButton, ImageView icon,
            LinearLayout buttonContainer, LinearLayout inlineContainer, TextView descriptionView, TextView statusView,
            TextView timeView, TextView titleView) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.stopButton = stopButton;
        this.icon = icon;
        this.buttonContainer = buttonContainer;
        this.inlineContainer = inlineContainer;
        this.descriptionView = descriptionView;
        this.statusView = statusView;
        this.timeView = timeView;
        this.titleView = titleView;
    }

    public CardView getRoot() {
        return root;
    }
}
