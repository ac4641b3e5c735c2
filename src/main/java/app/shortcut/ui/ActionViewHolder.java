package app.shortcut.ui;

import androidx.cardview.widget.CardView;

import app.databinding.ItemShortcutActionBinding;

import app.ui.layout.u0_2;

/**
 * Keeps the binding so views are not searched again on every bind.
 */
public final class ActionViewHolder extends u0_2 {

    public final ShortcutActionAdapter adapter;

    public final ItemShortcutActionBinding binding;

    public ActionViewHolder(ShortcutActionAdapter shortcutActionAdapter, ItemShortcutActionBinding binding) {
        super((CardView) binding.root);
        this.adapter = shortcutActionAdapter;
        this.binding = binding;
    }
}
