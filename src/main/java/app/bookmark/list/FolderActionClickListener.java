/*
 * Routes a tap on one of a folder row's buttons to a handler stored on the bookmark adapter. Each
 * button gets its own listener instance, which holds the row's item, its flag and a fixed action
 * code.
 */
package app.bookmark.list;

import android.view.View;

import app.model.BookmarkFolderData;

/**
 * Action 0 sends the folder to the adapter's edit handler, any other value to its delete handler;
 * taps are ignored on the "All" row (isAllRow).
 */
public final class FolderActionClickListener implements View.OnClickListener {
    public final int action;
    public final boolean isAllRow;
    public final BookmarkAdapter owner;
    public final BookmarkFolderData item;

    /**
     * The action code is the last argument, although it is the first field.
     */
    public FolderActionClickListener(boolean isAllRow, BookmarkAdapter bookmarkAdapter, BookmarkFolderData bookmarkFolderData, int action) {
        this.action = action;
        this.isAllRow = isAllRow;
        this.owner = bookmarkAdapter;
        this.item = bookmarkFolderData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BookmarkAdapter bookmarkAdapter;
        switch (this.action) {
            case 0:
                // The flag is tested inside each branch, so a tap on that row does nothing at all.
                if (!this.isAllRow) {
                    bookmarkAdapter = this.owner;
                    ((BookmarkActionHandler) bookmarkAdapter.editAction).invoke(this.item);
                    return;
                }
                return;
            default:
                if (!this.isAllRow) {
                    bookmarkAdapter = this.owner;
                    ((BookmarkActionHandler) bookmarkAdapter.deleteAction).invoke(this.item);
                    return;
                }
                return;
        }
    }
}
