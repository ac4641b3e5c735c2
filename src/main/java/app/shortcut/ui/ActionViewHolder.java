/*
 * Row holder for ShortcutActionAdapter: the binding's root card becomes the item view, and
 * onBindViewHolder uses the adapter reference to build the row's click and touch listeners.
 */
package app.shortcut.ui;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemShortcutActionBinding;

public final class ActionViewHolder extends RecyclerView.ViewHolder {

    public final ShortcutActionAdapter adapter;

    public final ItemShortcutActionBinding binding;

    public ActionViewHolder(ShortcutActionAdapter shortcutActionAdapter, ItemShortcutActionBinding binding) {
        super((CardView) binding.root);
        this.adapter = shortcutActionAdapter;
        this.binding = binding;
    }
}
