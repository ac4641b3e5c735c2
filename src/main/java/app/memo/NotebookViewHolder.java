package app.memo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bookmark.list.BookmarkAdapter;
import com.obnonix.app.R;

/**
 * A row of the notebook list (layout app_list_item_notebook): the name, the memo count, the edit and delete
 * buttons and the drag handle.
 */
public final class NotebookViewHolder extends RecyclerView.ViewHolder {
    public final BookmarkAdapter adapter;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageButton editButton;
    public final ImageButton deleteButton;
    public final ImageView dragHandle;

    /**
     * findViewById returns null for an id the row lacks, so the inflated layout must hold all five
     * ids.
     */
    public NotebookViewHolder(BookmarkAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = view.findViewById(R.id.app_id_txt_title);
        this.subtitleView = view.findViewById(R.id.app_id_txt_subtitle);
        this.editButton = view.findViewById(R.id.app_id_btn_edit);
        this.deleteButton = view.findViewById(R.id.app_id_btn_delete);
        // The drag handle is the view with id app_id_img_icon.
        this.dragHandle = view.findViewById(R.id.app_id_img_icon);
    }
}
