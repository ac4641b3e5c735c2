/*
 * Forwards a tap on a bookmark row or its buttons to the adapter's matching handler with the bound
 * item: code 0 menu, 1 edit, anything else delete. The handlers are cast to ItemActionHandler, so
 * this works only with an adapter built by its bookmark constructor.
 */
package app.bookmark.list;

import android.view.View;

import app.model.BookmarkItemData;

public final class ItemClickListener implements View.OnClickListener {
    public final int action;

    public final BookmarkAdapter adapter;
    public final BookmarkItemData item;

    public ItemClickListener(BookmarkAdapter bookmarkAdapter, BookmarkItemData bookmarkItemData, int action) {
        this.action = action;
        this.adapter = bookmarkAdapter;
        this.item = bookmarkItemData;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((ItemActionHandler) this.adapter.menuAction).invoke(this.item);
                return;
            case 1:
                ((ItemActionHandler) this.adapter.editAction).invoke(this.item);
                return;
            default:
                ((ItemActionHandler) this.adapter.deleteAction).invoke(this.item);
                return;
        }
    }
}
