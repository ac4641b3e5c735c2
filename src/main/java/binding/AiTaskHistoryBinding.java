/*
 * Holds the task history layout's views in fields that bind looks up once. inflate builds the
 * layout, adds it to a parent only on request and then binds it. The root stays private behind
 * getRoot.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.obnonix.app.R;

/**
 * View binding of layout activity_ai_task_history, the AI task history: the task cards, "load more" and the empty
 * text.
 */
public final class AiTaskHistoryBinding {

    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final MaterialButton loadMore;
    /**
     * A TextView, despite the field name.
     */
    public final TextView emptyLayout;

    public AiTaskHistoryBinding(LinearLayout rootView, Toolbar toolbar, SwipeRefreshLayout swipeRefresh,
            RecyclerView recyclerView, MaterialButton loadMore, TextView emptyLayout) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.loadMore = loadMore;
        this.emptyLayout = emptyLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AiTaskHistoryBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout parameters from, so the root's
        // layout_ attributes are not applied until the view is added to a parent.
        return inflate(inflater, null, false);
    }

    public static AiTaskHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ai_task_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AiTaskHistoryBinding bind(View root) {
        // The toolbar is found by the shared id toolbar and the rest by ai_history ids. A missing
        // id leaves a null field, and a root that is not a LinearLayout throws ClassCastException.
        return new AiTaskHistoryBinding((LinearLayout) root, root.findViewById(R.id.toolbar),
                root.findViewById(R.id.swipe_refresh), root.findViewById(R.id.ai_history_list),
                root.findViewById(R.id.ai_history_more), root.findViewById(R.id.ai_history_empty));
    }
}
