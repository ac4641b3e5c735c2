package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import databinding.SocialShareBinding;

/**
 * The social item dialog binding under the name the media pick result reads it by.
 */
public class DialogShareItemBinding extends SocialShareBinding {

    public DialogShareItemBinding(View root) {
        super(root);
    }

    public static DialogShareItemBinding inflate(LayoutInflater inflater) {
        return bind(inflateRoot(inflater, null, false));
    }

    public static DialogShareItemBinding bind(View root) {
        return new DialogShareItemBinding(root);
    }
}
