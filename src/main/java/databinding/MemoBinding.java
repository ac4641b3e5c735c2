/*
 * Collects the shared list screen's views into fields. inflate creates the layout and hands its
 * root to bind. bind finds each view by id and casts the root to CoordinatorLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obnonix.app.R;

/**
 * View binding of layout memo, the list screen that the bookmark folders and the memo notebooks share.
 */
public final class MemoBinding {

    private final CoordinatorLayout rootView;
    public final FloatingActionButton fab;
    /**
     * Three views back the empty and loading states. emptyView is id empty_layout, loadingView is
     * the FrameLayout with id memo_empty, and emptyText is memo_empty_text.
     */
    public final LinearLayout emptyView;
    public final FrameLayout loadingView;
    /**
     * Bound to id memo_list. The swipe_refresh and toolbar ids are shared with the bookmark item
     * list layout.
     */
    public final RecyclerView memoList;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;
    public final TextView emptyText;

    public MemoBinding(CoordinatorLayout rootView, FloatingActionButton fab, LinearLayout emptyView,
            FrameLayout loadingView, RecyclerView memoList, SwipeRefreshLayout swipeRefresh, Toolbar toolbar,
            TextView emptyText) {
        this.rootView = rootView;
        this.fab = fab;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.memoList = memoList;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static MemoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MemoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach. With attachToParent true the root is added below, so
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.memo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MemoBinding bind(View root) {
        // A missing id leaves its field null; a view of a type other than its parameter's throws
        // ClassCastException.
        return new MemoBinding((CoordinatorLayout) root, root.findViewById(R.id.memo_fab),
                root.findViewById(R.id.empty_layout), root.findViewById(R.id.memo_empty),
                root.findViewById(R.id.memo_list), root.findViewById(R.id.swipe_refresh), root.findViewById(R.id.toolbar),
                root.findViewById(R.id.memo_empty_text));
    }
}
