/*
 * Wraps one card of the pending_items layout: inflate creates the card, bind finds its thumbnail,
 * title, content and two buttons by id, and the fields give callers direct access to them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.obnonix.app.R;

/**
 * View binding of layout pending_items (one card of the social page: thumbnail used as drag handle, title,
 * content, edit and delete buttons).
 */
public final class ItemSocialMediaBinding {

    public final MaterialCardView root;
    public final ImageButton cancelButton;
    public final ImageButton okButton;
    public final ImageView thumbnail;
    public final TextView titleText;
    public final TextView contentText;

    public ItemSocialMediaBinding(MaterialCardView root, ImageButton cancelButton, ImageButton okButton, ImageView thumbnail,
            TextView titleText, TextView contentText) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.contentText = contentText;
    }

    public MaterialCardView getRoot() {
        return root;
    }

    public static ItemSocialMediaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so the card itself comes back; when asked, it is added to
        // parent afterwards.
        View root = inflater.inflate(R.layout.pending_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSocialMediaBinding bind(View root) {
        // Ids map by name: btnCancel to cancelButton, btnOk to okButton, and ivThumbnail, tvTitle
        // and tvContent to the image and the two texts; the root must be a MaterialCardView or the
        // cast throws.
        return new ItemSocialMediaBinding((MaterialCardView) root, root.findViewById(R.id.btnCancel), root.findViewById(R.id.btnOk),
                root.findViewById(R.id.ivThumbnail), root.findViewById(R.id.tvTitle), root.findViewById(R.id.tvContent));
    }
}
