/*
 * Wraps one inflated dialog_loading tree in typed fields: either inflate overload builds the tree
 * and hands it to bind, which looks up each child once by id, and getRoot returns the top view for
 * the caller to show.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.obnonix.app.R;

/** View binding of layout dialog_loading: the NFC wait dialog's turning icon, its text and the cancel button. */
public final class DialogLoadingBinding {

    private final LinearLayout rootView;
    public final ImageView icon;
    public final TextView title;
    public final MaterialButton cancelButton;

    private DialogLoadingBinding(LinearLayout rootView, ImageView icon, TextView title, MaterialButton cancelButton) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.cancelButton = cancelButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated unattached, so parent only supplies layout parameters; a true
     * attachToParent adds the root afterwards and then needs a non-null parent.
     */
    public static DialogLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be the layout's LinearLayout, or the cast throws; a child id absent from the
     * layout leaves its field null.
     */
    public static DialogLoadingBinding bind(View root) {
        return new DialogLoadingBinding((LinearLayout) root, root.findViewById(R.id.icon), root.findViewById(R.id.title),
                root.findViewById(R.id.cancelButton));
    }
}
