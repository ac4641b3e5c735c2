/*
 * Holds the shortcut execution layout's views in final fields. inflate creates the layout, and
 * bind looks up the three child views by id once, so callers read the fields instead of searching
 * the view tree again.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.obnonix.app.R;

/**
 * View binding of layout activity_shortcut_execution, the screen that runs a shortcut (ShortcutExecutionActivity):
 * the toolbar, the list of action rows and the stop button. The screen's insets listener reads root and actionList.
 */
public final class ActivityShortcutExecutionBinding {

    public final LinearLayout root;
    public final Toolbar toolbar;
    public final RecyclerView actionList;
    public final Button stopButton;

    public ActivityShortcutExecutionBinding(LinearLayout root, Toolbar toolbar, RecyclerView actionList, Button stopButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.actionList = actionList;
        this.stopButton = stopButton;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityShortcutExecutionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated against the parent, but the inflater never attaches it. addView
     * attaches it only when asked, so a true flag with a null parent fails there.
     */
    public static ActivityShortcutExecutionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_shortcut_execution, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityShortcutExecutionBinding bind(View root) {
        // The root must be a LinearLayout or the cast throws. A missing id leaves its field null,
        // because nothing here checks.
        return new ActivityShortcutExecutionBinding((LinearLayout) root, root.findViewById(R.id.shortcut_execution_toolbar),
                root.findViewById(R.id.shortcut_execution_list), root.findViewById(R.id.shortcut_execution_stop));
    }
}
