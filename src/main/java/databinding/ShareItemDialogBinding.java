package databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The social item dialog binding under the name the add dialog is built by; as in the add dialog,
 * contentInput is the value field.
 */
public final class ShareItemDialogBinding extends ShareDialogBinding {

    public final TextInputEditText contentInput;

    public ShareItemDialogBinding(View root) {
        super(root);
        this.contentInput = this.valueInput;
    }

    public static ShareItemDialogBinding inflate(LayoutInflater inflater) {
        return bind(inflateRoot(inflater, null, false));
    }

    public static ShareItemDialogBinding bind(View root) {
        return new ShareItemDialogBinding(root);
    }
}
