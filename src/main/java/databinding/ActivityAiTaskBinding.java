/*
 * Holds typed references to the views of the AI task screen, so callers skip repeated lookups. A
 * caller either inflates the layout through inflate, which hands the new root to bind, or passes
 * an existing root straight to bind. bind finds each child by id, and the constructor stores each
 * one unchanged.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.obnonix.app.R;

/**
 * View binding of layout activity_ai_task, the AI task presets and the daily quota.
 */
public final class ActivityAiTaskBinding {

    /**
     * Kept private and exposed through getRoot. The cast in bind requires the layout root to be a
     * CoordinatorLayout, or it throws ClassCastException.
     */
    private final CoordinatorLayout rootView;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * The add button, bound to id ai_add_button. progressContainer is ai_loading_overlay and
     * emptyView is ai_preset_empty, so these field names differ from their ids.
     */
    public final MaterialButton button;
    public final MaterialButton buttonHistory;
    public final FrameLayout progressContainer;
    public final TextView emptyView;
    public final TextView usageText;
    public final LinearProgressIndicator usageProgress;

    public ActivityAiTaskBinding(CoordinatorLayout rootView, Toolbar toolbar, RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefresh, MaterialButton button, MaterialButton buttonHistory,
            FrameLayout progressContainer, TextView emptyView, TextView usageText, LinearProgressIndicator usageProgress) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.button = button;
        this.buttonHistory = buttonHistory;
        this.progressContainer = progressContainer;
        this.emptyView = emptyView;
        this.usageText = usageText;
        this.usageProgress = usageProgress;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityAiTaskBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    public static ActivityAiTaskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so attachment happens only below.
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_ai_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAiTaskBinding bind(View root) {
        // findViewById returns null for an id missing from the layout, and that field is then
        // null. A view of the wrong type fails with ClassCastException.
        return new ActivityAiTaskBinding((CoordinatorLayout) root, root.findViewById(R.id.toolbar),
                root.findViewById(R.id.ai_preset_list), root.findViewById(R.id.swipe_refresh),
                root.findViewById(R.id.ai_add_button), root.findViewById(R.id.ai_history_button),
                root.findViewById(R.id.ai_loading_overlay), root.findViewById(R.id.ai_preset_empty),
                root.findViewById(R.id.ai_usage_text), root.findViewById(R.id.ai_usage_progress));
    }
}
