/*
 * Holds the views of one item_memo row for MemoAdapter. Each view is looked up by id once here, so
 * binding does not search the tree again. The adapter reference lets listeners created during
 * binding reach the adapter's callbacks.
 */
package app.memo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnonix.app.R;

import androidx.recyclerview.widget.RecyclerView;

public final class MemoItemViewHolder extends RecyclerView.ViewHolder {
    public final MemoAdapter adapter;

    public final TextView titleView;
    public final TextView contentView;
    public final TextView dateView;
    public final ImageButton deleteButton;
    public final ImageView dragHandle;

    public MemoItemViewHolder(MemoAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // findViewById returns null for an id the layout lacks, and the field would stay null
        // until binding calls it.
        View titleFound = view.findViewById(R.id.item_title);
        this.titleView = (TextView) titleFound;
        View contentFound = view.findViewById(R.id.item_contents);
        this.contentView = (TextView) contentFound;
        View dateFound = view.findViewById(R.id.item_update_at);
        this.dateView = (TextView) dateFound;
        // The delete button reuses the btnCancel id, so the layout must define it under that name.
        View buttonFound = view.findViewById(R.id.btnCancel);
        this.deleteButton = (ImageButton) buttonFound;
        // The drag handle likewise uses the ivThumbnail id, and MemoAdapter attaches its touch
        // listener to it.
        View imageFound = view.findViewById(R.id.ivThumbnail);
        this.dragHandle = (ImageView) imageFound;
    }

}
