package app.bookmark.list;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Starts a drag as soon as the row is touched, but only when it is not the "All" row (isAllRow) and
 * the adapter has a drag handler.
 */
public final class DragStartTouchListener implements View.OnTouchListener {
    public final boolean isAllRow;
    public final BookmarkAdapter owner;
    public final FolderViewHolder viewHolder;

    public DragStartTouchListener(boolean isAllRow, BookmarkAdapter bookmarkAdapter, FolderViewHolder itemViewHolder) {
        this.isAllRow = isAllRow;
        this.owner = bookmarkAdapter;
        this.viewHolder = itemViewHolder;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ItemTouchHelper dragHelper;
        if (!this.isAllRow && (dragHelper = this.owner.dragHandler) != null) {
            dragHelper.startDrag(this.viewHolder);
        }
        // Returns false so the touch still reaches the view's other listeners.
        return false;
    }
}
