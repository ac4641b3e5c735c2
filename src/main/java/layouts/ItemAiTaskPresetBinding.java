package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obnonix.app.R;

/** View binding of layout item_ai_task_preset, one AI task preset: selected mark, title, prompt, edit, delete. */
public final class ItemAiTaskPresetBinding {

    /**
     * Public, unlike the root of the screen bindings; getRoot returns the same view.
     */
    public final LinearLayout root;
    public final RadioButton selectedButton;
    public final TextView titleText;
    public final TextView promptText;
    public final ImageButton editButton;
    public final ImageButton deleteButton;

    public ItemAiTaskPresetBinding(LinearLayout root, RadioButton selectedButton, TextView titleText, TextView promptText,
            ImageButton editButton, ImageButton deleteButton) {
        this.root = root;
        this.selectedButton = selectedButton;
        this.titleText = titleText;
        this.promptText = promptText;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ItemAiTaskPresetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the row's own root comes back with layout params
        // from parent.
        View root = inflater.inflate(R.layout.item_ai_task_preset, parent, false);
        if (attachToParent) {
            // parent must be non-null here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAiTaskPresetBinding bind(View root) {
        // The row layout's root must be a LinearLayout or the cast throws. Any id missing from the
        // layout leaves its field null.
        return new ItemAiTaskPresetBinding((LinearLayout) root, root.findViewById(R.id.ai_preset_selected),
                root.findViewById(R.id.ai_preset_title), root.findViewById(R.id.ai_preset_prompt),
                root.findViewById(R.id.ai_preset_edit), root.findViewById(R.id.ai_preset_delete));
    }
}
