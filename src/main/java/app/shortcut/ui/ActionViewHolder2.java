package app.shortcut.ui;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemShortcutExecutionBinding;

public final class ActionViewHolder2 extends RecyclerView.ViewHolder {
    public final ActionAdapter this$0;
    public final ItemShortcutExecutionBinding binding;

    public ActionViewHolder2(ActionAdapter actionAdapter, ItemShortcutExecutionBinding itemBinding) {
        super((CardView) itemBinding.root);
        this.this$0 = actionAdapter;
        this.binding = itemBinding;
    }

    /**
     * Paint flag 16 is the strikethrough bit; masking with -17 (all bits but 16) clears only that
     * bit and keeps the others.
     */
    public static final void setStrikethrough(TextView textView, boolean strike) {
        if (strike) {
            textView.setPaintFlags(textView.getPaintFlags() | 16);
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & -17);
        }
    }
}
