/*
 * Holds one social media card, keeping its view binding and the adapter that built it.
 */
package app.social.share;

import app.databinding.ItemSocialMediaBinding;
import app.memo.MemoAdapter;

import androidx.recyclerview.widget.RecyclerView;

public final class MediaCardViewHolder extends RecyclerView.ViewHolder {
    public final ItemSocialMediaBinding binding;
    public final MemoAdapter adapter;

    public MediaCardViewHolder(MemoAdapter adapter, ItemSocialMediaBinding binding) {
        // The binding's root view becomes the holder's item view.
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
