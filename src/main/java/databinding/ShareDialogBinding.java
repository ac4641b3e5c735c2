package databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.obnonix.app.databinding.SocialShareBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The social item dialog binding under the name the edit dialog uses. The edit dialog calls the title field
 * contentInput (the add dialog calls it titleInput and the value field contentInput), so this name's
 * contentInput is the title field.
 */
public class ShareDialogBinding extends SocialShareBinding {

    public final TextInputEditText contentInput;

    public ShareDialogBinding(View root) {
        super(root);
        this.contentInput = this.titleInput;
    }

    public static ShareDialogBinding inflate(LayoutInflater inflater) {
        return bind(inflateRoot(inflater, null, false));
    }

    public static ShareDialogBinding bind(View root) {
        return new ShareDialogBinding(root);
    }
}
