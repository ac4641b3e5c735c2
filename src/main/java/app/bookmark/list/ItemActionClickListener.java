package app.bookmark.list;

import android.view.View;

import app.model.BookmarkFolderData;

/**
 * Action 0 sends the item to the adapter's edit handler, any other value to its delete handler;
 * taps are ignored while selected is true.
 */
public final class ItemActionClickListener implements View.OnClickListener {
    public final int action;
    public final boolean selected;
    public final BookmarkAdapter owner;
    public final BookmarkFolderData item;

    public ItemActionClickListener(boolean z, BookmarkAdapter bookmarkAdapter, BookmarkFolderData bookmarkFolderData, int i) {
        this.action = i;
        this.selected = z;
        this.owner = bookmarkAdapter;
        this.item = bookmarkFolderData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BookmarkAdapter bookmarkAdapter;
        switch (this.action) {
            case 0:
                if (!this.selected) {
                    bookmarkAdapter = this.owner;
                    ((BookmarkActionHandler) bookmarkAdapter.editAction).invoke(this.item);
                    return;
                }
                return;
            default:
                if (!this.selected) {
                    bookmarkAdapter = this.owner;
                    ((BookmarkActionHandler) bookmarkAdapter.deleteAction).invoke(this.item);
                    return;
                }
                return;
        }
    }
}
