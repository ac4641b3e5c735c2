/*
 * Lays out a mixed list of ShareListItem rows. getItemViewType marks a HeaderItem as 0 and
 * everything else as 1, onCreateViewHolder inflates the category or type layout for that number,
 * and onBindViewHolder casts by the item's class. It reads its own items list, not the inherited
 * packages.
 */
package app.shortcut.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ai.coroutines.CardClickListener;
import app.social.share.HeaderItem;
import app.social.share.ItemViewHolder;
import app.social.share.ShareListItem;
import app.social.share.TitleViewHolder;
import app.social.share.TypeItem;

import com.obnonix.app.R;

import java.util.ArrayList;

/**
 * The social item type picker: header rows name a category, type rows a type; a type tap runs the callback
 * (the add dialog) with the type.
 */
public final class ShareTypeAdapter extends PickerAdapter {
    public final ArrayList<ShareListItem> items;

    public ShareTypeAdapter(ArrayList<ShareListItem> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a HeaderItem is treated as a TypeItem when bound.
        return items.get(position) instanceof HeaderItem ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            return new TitleViewHolder(inflater.inflate(R.layout.item_share_category, parent, false));
        }
        View view = inflater.inflate(R.layout.item_share_type, parent, false);
        return new ItemViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShareListItem item = items.get(position);
        if (item instanceof HeaderItem) {
            TitleViewHolder titleHolder = (TitleViewHolder) holder;
            titleHolder.titleView.setText(((HeaderItem) item).category.labelRes);
            return;
        }
        ItemViewHolder typeHolder = (ItemViewHolder) holder;
        TypeItem typeItem = (TypeItem) item;
        // The label string is resolved through the row's own context.
        typeHolder.labelView.setText(typeHolder.labelView.getContext().getString(typeItem.type.labelRes));
        // Reset on each bind for the recycled row; the listener carries this adapter and the row's
        // type.
        typeHolder.itemView.setOnClickListener(new CardClickListener(this, typeItem.type, 5));
    }

    @Override
    public int getItemCount() {
        // Counts items, so the inherited packages list never affects the rows shown.
        return items.size();
    }
}
