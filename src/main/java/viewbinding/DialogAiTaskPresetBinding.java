package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obnonix.app.R;

import bindings.AiTaskViewsBinding;

/**
 * View binding of layout dialog_ai_task_preset, the add/edit dialog of an AI task preset: the title and prompt
 * fields and the input layouts that show their errors. It is the AiTaskViewsBinding that the dialog's show
 * listener (PresetDialogShowListener) takes, holding the same views by position.
 */
public final class DialogAiTaskPresetBinding extends AiTaskViewsBinding {

    private final LinearLayout rootView;
    public final TextInputEditText editTextTitle;
    public final TextInputEditText editTextPrompt;
    public final TextInputLayout titleLayout;
    public final TextInputLayout promptLayout;

    public DialogAiTaskPresetBinding(LinearLayout rootView, TextInputEditText editTextTitle,
            TextInputEditText editTextPrompt, TextInputLayout titleLayout, TextInputLayout promptLayout) {
        // The superclass takes the views in a different order (prompt before title). Swapping them
        // would put each error on the wrong field.
        super(editTextPrompt, editTextTitle, promptLayout, titleLayout);
        this.rootView = rootView;
        this.editTextTitle = editTextTitle;
        this.editTextPrompt = editTextPrompt;
        this.titleLayout = titleLayout;
        this.promptLayout = promptLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogAiTaskPresetBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout parameters from the XML are not applied.
        return inflate(inflater, null, false);
    }

    public static DialogAiTaskPresetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand, so bind always gets the layout's own LinearLayout
        // root rather than the parent.
        View root = inflater.inflate(R.layout.dialog_ai_task_preset, parent, false);
        if (attachToParent) {
            // The parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogAiTaskPresetBinding bind(View root) {
        // The cast fails unless the root is a LinearLayout. A missing id leaves that field null
        // with no error here.
        return new DialogAiTaskPresetBinding((LinearLayout) root, root.findViewById(R.id.ai_preset_title_input),
                root.findViewById(R.id.ai_preset_prompt_input), root.findViewById(R.id.ai_preset_title_layout),
                root.findViewById(R.id.ai_preset_prompt_layout));
    }
}
