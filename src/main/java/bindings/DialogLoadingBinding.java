package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.obnonix.app.R;

/**
 * View binding of layout memo_edit, the memo editor. The save listener reads the two fields by other names:
 * titleInput (titleEdit) and contentInput (contentEdit); those fields hold the same views.
 */
public class DialogLoadingBinding {

    private final CoordinatorLayout rootView;
    public final MaterialButton saveButton;
    public final EditText contentEdit;
    public final EditText contentInput;
    public final TextInputEditText titleEdit;
    public final TextInputEditText titleInput;
    public final Toolbar toolbar;

    public DialogLoadingBinding(CoordinatorLayout rootView, MaterialButton saveButton, EditText contentEdit,
            TextInputEditText titleEdit, Toolbar toolbar) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.contentEdit = contentEdit;
        this.contentInput = contentEdit;
        this.titleEdit = titleEdit;
        this.titleInput = titleEdit;
        this.toolbar = toolbar;
    }

    /**
     * The AI screens read two other layouts through this name by position: the history card (first the card,
     * second the date, third the title, fourth the status) and the preset dialog, DialogAiTaskPresetBinding
     * (first the prompt field, second the title field, third and fourth their layouts).
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    /** The AI history card (layout item_ai_task), or the preset dialog's four views. */
    public DialogLoadingBinding(View first, View second, View third, View fourth) {
        this(null, null, null, null, null);
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public View getRoot() {
        return rootView;
    }

    public static DialogLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.memo_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogLoadingBinding bind(View root) {
        return new DialogLoadingBinding((CoordinatorLayout) root, root.findViewById(R.id.memo_save),
                root.findViewById(R.id.memo_content), root.findViewById(R.id.memo_title), root.findViewById(R.id.toolbar));
    }
}
