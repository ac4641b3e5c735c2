package app.databinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * The social card binding ({@link ItemSocialMediaBinding}) under the name the shared list adapter builds it by.
 */
public final class NotebookItemBinding extends ItemSocialMediaBinding {

    public NotebookItemBinding(MaterialCardView root, ImageButton cancelButton, ImageButton okButton, ImageView thumbnail,
            TextView titleText, TextView contentText) {
        super(root, cancelButton, okButton, thumbnail, titleText, contentText);
    }
}
