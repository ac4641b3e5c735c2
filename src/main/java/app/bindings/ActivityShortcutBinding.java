/*
 * Holds the shortcut editor's views. inflate builds the layout with no parent, and bind looks up
 * the five children by id once, keeping them as public final fields.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obnonix.app.R;

/**
 * View binding of layout activity_shortcut, the shortcut editor: toolbar, the action list, the empty text, the
 * loading overlay and the add button.
 */
public final class ActivityShortcutBinding {
    /**
     * The layout's root view, also returned by getRoot for the caller to attach.
     */
    public final CoordinatorLayout root;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final LinearLayout emptyView;
    public final FrameLayout loadingView;
    public final FloatingActionButton fab;

    private ActivityShortcutBinding(CoordinatorLayout root, Toolbar toolbar, RecyclerView recyclerView,
            LinearLayout emptyView, FrameLayout loadingView, FloatingActionButton fab) {
        this.root = root;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.fab = fab;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    public static ActivityShortcutBinding inflate(LayoutInflater inflater) {
        // The null parent with false means the root gets no parent layout params until the caller
        // attaches it.
        return bind(inflater.inflate(R.layout.activity_shortcut, null, false));
    }

    public static ActivityShortcutBinding bind(View view) {
        // The cast needs a CoordinatorLayout root or it throws ClassCastException. An id missing
        // from the view leaves its field null. The field names differ from the ids: recyclerView
        // is shortcut_action_list, and so on.
        return new ActivityShortcutBinding((CoordinatorLayout) view, view.findViewById(R.id.toolbar),
                view.findViewById(R.id.shortcut_action_list), view.findViewById(R.id.shortcut_empty),
                view.findViewById(R.id.shortcut_loading), view.findViewById(R.id.shortcut_add));
    }
}
