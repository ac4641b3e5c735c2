package app.shortcut.ui;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ShortcutActionItemBinding;

public final class ExecutionRowViewHolder extends RecyclerView.ViewHolder {
    public final ActionAdapter adapter;
    public final ShortcutActionItemBinding binding;

    public ExecutionRowViewHolder(ActionAdapter actionAdapter, ShortcutActionItemBinding itemBinding) {
        super((CardView) itemBinding.root);
        this.adapter = actionAdapter;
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
