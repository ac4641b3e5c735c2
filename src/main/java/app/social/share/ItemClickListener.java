/*
 * Click listener for a social item card that hands the item to the adapter's edit or delete
 * callback, depending on its mode.
 */
package app.social.share;

import android.view.View;

import app.memo.MemoAdapter;
import app.model.SocialItemData;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final MemoAdapter adapter;
    public final SocialItemData item;

    public ItemClickListener(MemoAdapter adapter, SocialItemData item, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Both listeners are cast unchecked, so each must be a ShareActivityObserver or the click
        // throws ClassCastException.
        switch (mode) {
            // Mode 0 is edit; every other mode falls through to delete.
            case 0:
                ((ShareActivityObserver)this.adapter.editListener).invoke(this.item);
                break;
            default:
                ((ShareActivityObserver)this.adapter.deleteListener).invoke(this.item);
                break;
        }
    }
}
