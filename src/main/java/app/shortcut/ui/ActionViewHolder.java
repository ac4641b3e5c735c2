package app.shortcut.ui;

import androidx.cardview.widget.CardView;

import app.databinding.ItemShortcutActionBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the binding so views are not searched again on every bind.
 */
public final class ActionViewHolder extends RecyclerView.ViewHolder {

    public final ShortcutActionAdapter adapter;

    public final ItemShortcutActionBinding binding;

    public ActionViewHolder(ShortcutActionAdapter shortcutActionAdapter, ItemShortcutActionBinding binding) {
        super((CardView) binding.root);
        this.adapter = shortcutActionAdapter;
        this.binding = binding;
    }
}
