/*
 * Holds one preset row's binding, with its root as the item view. It keeps the owning
 * PresetListAdapter so that click listeners can reach its select, edit and delete listeners.
 */
package app.ai.coroutines;

import layouts.ItemAiTaskPresetBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class LinearViewHolder extends RecyclerView.ViewHolder {
    public final PresetListAdapter adapter;
    public final ItemAiTaskPresetBinding binding;

    public LinearViewHolder(PresetListAdapter presetListAdapter, ItemAiTaskPresetBinding aiTaskViewBinding) {
        super(aiTaskViewBinding.root);
        this.adapter = presetListAdapter;
        this.binding = aiTaskViewBinding;
    }
}
