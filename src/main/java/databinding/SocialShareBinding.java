package databinding;

import android.view.LayoutInflater;
import android.view.View;

/**
 * The social item dialog binding ({@link com.obnonix.app.databinding.SocialShareBinding}) under the name its
 * add dialog's save button reads it by.
 */
public class SocialShareBinding extends com.obnonix.app.databinding.SocialShareBinding {

    public SocialShareBinding(View root) {
        super(root);
    }

    public static SocialShareBinding inflate(LayoutInflater inflater) {
        return bind(inflateRoot(inflater, null, false));
    }

    public static SocialShareBinding bind(View root) {
        return new SocialShareBinding(root);
    }
}
