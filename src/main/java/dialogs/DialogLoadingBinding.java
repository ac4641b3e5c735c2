package dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.obnonix.app.R;

/**
 * View binding of layout dialog_loading as the device config screen and its tag coroutines read it: the turning
 * icon is loadingIcon, ivNfcLogo or imageView, the hint text tvNfcHint or textView.
 */
public final class DialogLoadingBinding {

    public final LinearLayout root;
    public final ImageView loadingIcon;
    public final ImageView ivNfcLogo;
    public final ImageView imageView;
    public final TextView tvNfcHint;
    public final TextView textView;
    public final MaterialButton cancelButton;

    private DialogLoadingBinding(LinearLayout root, ImageView icon, TextView text, MaterialButton cancelButton) {
        this.root = root;
        this.loadingIcon = icon;
        this.ivNfcLogo = icon;
        this.imageView = icon;
        this.tvNfcHint = text;
        this.textView = text;
        this.cancelButton = cancelButton;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static DialogLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogLoadingBinding bind(View root) {
        return new DialogLoadingBinding((LinearLayout) root, root.findViewById(R.id.icon), root.findViewById(R.id.title),
                root.findViewById(R.id.cancelButton));
    }
}
