/*
 * Holds one execution row: the ItemShortcutExecutionBinding with its views and the owning
 * ActionAdapter, which the bind code passes on to click listeners; also provides the strikethrough
 * helper applied on bind.
 */
package app.shortcut.ui;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemShortcutExecutionBinding;

public final class ExecutionRowViewHolder extends RecyclerView.ViewHolder {
    public final ActionAdapter adapter;
    public final ItemShortcutExecutionBinding binding;

    public ExecutionRowViewHolder(ActionAdapter actionAdapter, ItemShortcutExecutionBinding itemBinding) {
        super((CardView) itemBinding.root);
        this.adapter = actionAdapter;
        this.binding = itemBinding;
    }

    /**
     * Sets or clears only the strikethrough bit of the paint flags and keeps the others.
     */
    public static final void setStrikethrough(TextView textView, boolean strike) {
        if (strike) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // The inverted mask keeps the other flags; for example, flags 0x11 with the strike bit
            // 0x10 become 0x01, which keeps anti-aliasing.
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
