/*
 * Starts a drag when a row's drag handle is touched, for several list adapters chosen by kind.
 * Kinds 0 and 2 are bookmark and notebook rows and both use BookmarkAdapter's dragHandler. Kind 1
 * is memo rows and kind 3 shortcut action rows. Any other kind passes the holder to a
 * ShareActivityObserver stored in MemoAdapter's dragHandler field. Owner and holder are cast by
 * kind, so the kind must match the adapter and holder types. onTouch always returns false.
 */
package app.bookmark.list;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.memo.MemoAdapter;
import app.memo.MemoItemViewHolder;
import app.memo.NotebookViewHolder;
import app.shortcut.ui.ActionViewHolder;
import app.shortcut.ui.ShortcutActionAdapter;
import app.social.share.MediaCardViewHolder;
import app.social.share.ShareActivityObserver;

public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final ListAdapter owner;
    public final RecyclerView.ViewHolder holder;

    public TouchListener(ListAdapter listAdapter, RecyclerView.ViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.owner = listAdapter;
        this.holder = viewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        BookmarkAdapter bookmarkAdapter;

        switch (this.kind) {
            // Kinds 0 to 2 call startDrag on every touch event that reaches here, not only on the
            // first press.
            case 0:
                bookmarkAdapter = (BookmarkAdapter) this.owner;
                BookmarkViewHolder bookmarkHolder = (BookmarkViewHolder) this.holder;
                ItemTouchHelper bookmarkDragHandler = bookmarkAdapter.dragHandler;
                if (bookmarkDragHandler != null) {
                    bookmarkDragHandler.startDrag(bookmarkHolder);
                }
                break;
            case 1:
                ItemTouchHelper memoDragHandler = (ItemTouchHelper) ((MemoAdapter) this.owner).dragHandler;
                if (memoDragHandler != null) {
                    memoDragHandler.startDrag((MemoItemViewHolder) this.holder);
                }
                break;
            case 2:
                bookmarkAdapter = (BookmarkAdapter) this.owner;
                NotebookViewHolder notebookHolder = (NotebookViewHolder) this.holder;
                ItemTouchHelper notebookDragHandler = bookmarkAdapter.dragHandler;
                if (notebookDragHandler != null) {
                    notebookDragHandler.startDrag(notebookHolder);
                }
                break;
            case 3:
                // Kind 3 starts the drag only when the first finger goes down.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ItemTouchHelper actionDragHandler = ((ShortcutActionAdapter) this.owner).dataObserver;
                    if (actionDragHandler != null) {
                        actionDragHandler.startDrag((ActionViewHolder) this.holder);
                    }
                }
                break;
            default:
                // getActionMasked drops the pointer index, so only the first finger's press
                // matches ACTION_DOWN.
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    ((ShareActivityObserver) ((MemoAdapter) this.owner).dragHandler).invoke((MediaCardViewHolder) this.holder);
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
