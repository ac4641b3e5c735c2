package app.ai.coroutines;

import androidx.cardview.widget.CardView;

import bindings.DialogLoadingBinding;

import app.ui.layout.u0_2;

/**
 * Holds one task card; the binding's first view is the card root given to the base holder.
 */
public final class CardViewHolder extends u0_2 {
    public final AiTaskAdapter adapter;
    public final DialogLoadingBinding binding;

    public CardViewHolder(AiTaskAdapter adapter, DialogLoadingBinding dialogLoadingBinding) {
        super((CardView) dialogLoadingBinding.first);
        this.adapter = adapter;
        this.binding = dialogLoadingBinding;
    }
}
