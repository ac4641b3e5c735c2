/*
 * Gives the memo editor typed access to its views. inflate creates the layout and passes the root
 * to bind. bind looks up each view by id and casts the root to CoordinatorLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.obnonix.app.R;

/** View binding of layout memo_edit, the memo editor: the title and content fields and the save button. */
public final class MemoEditBinding {

    private final CoordinatorLayout rootView;
    public final MaterialButton saveButton;
    /**
     * The content field is typed as a plain EditText and the title as TextInputEditText, matching
     * the views with ids memo_content and memo_title.
     */
    public final EditText contentEdit;
    public final TextInputEditText titleEdit;
    public final Toolbar toolbar;

    public MemoEditBinding(CoordinatorLayout rootView, MaterialButton saveButton, EditText contentEdit,
            TextInputEditText titleEdit, Toolbar toolbar) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.contentEdit = contentEdit;
        this.titleEdit = titleEdit;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static MemoEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MemoEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach. A true attachToParent needs a non-null parent for the
        // addView below.
        View root = inflater.inflate(R.layout.memo_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MemoEditBinding bind(View root) {
        // A missing id stores null; a view whose type differs from its parameter throws
        // ClassCastException.
        return new MemoEditBinding((CoordinatorLayout) root, root.findViewById(R.id.memo_save),
                root.findViewById(R.id.memo_content), root.findViewById(R.id.memo_title), root.findViewById(R.id.toolbar));
    }
}
