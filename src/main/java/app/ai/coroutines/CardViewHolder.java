/*
 * Holds one AI task card's binding, with the card as the item view. It keeps its adapter so that
 * binding can build click listeners that reach the adapter's listener.
 */
package app.ai.coroutines;

import androidx.cardview.widget.CardView;

import bindings.AiTaskViewsBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final AiTaskAdapter adapter;
    public final AiTaskViewsBinding binding;

    public CardViewHolder(AiTaskAdapter adapter, AiTaskViewsBinding dialogLoadingBinding) {
        super((CardView) dialogLoadingBinding.first);
        this.adapter = adapter;
        this.binding = dialogLoadingBinding;
    }
}
