/*
 * Carries one action card's views, passed in already found, together with the card as root; the
 * class does no lookup or inflation of its own.
 */
package app.databinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * View binding of layout item_shortcut_action, one action card of the shortcut editor (ShortcutActionAdapter looks
 * the views up).
 */
public final class ItemShortcutActionBinding {
    public final CardView root;
    public final ImageButton btnDeleteAction;
    public final ImageButton btnEditAction;
    public final ImageView imgActionIcon;
    public final ImageView imgDragHandle;
    public final TextView txtActionTitle;
    public final TextView txtDelay;
    public final TextView txtDetail;

    /**
     * Takes each view as given and checks none, so a null argument surfaces only when a caller
     * uses that field.
     */
    public ItemShortcutActionBinding(CardView root, ImageButton btnDeleteAction, ImageButton btnEditAction,
            ImageView imgActionIcon, ImageView imgDragHandle, TextView txtActionTitle, TextView txtDelay,
            TextView txtDetail) {
        this.root = root;
        this.btnDeleteAction = btnDeleteAction;
        this.btnEditAction = btnEditAction;
        this.imgActionIcon = imgActionIcon;
        this.imgDragHandle = imgDragHandle;
        this.txtActionTitle = txtActionTitle;
        this.txtDelay = txtDelay;
        this.txtDetail = txtDetail;
    }

    /**
     * Returns the same card as the public root field.
     */
    public CardView getRoot() {
        return root;
    }
}
