/*
 * Gives typed access to one list screen's views: toolbar, pull-to-refresh, the item list, an empty
 * placeholder and an add button. inflate builds the layout and defers to bind. bind finds each
 * view by id and casts the root to CoordinatorLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obnonix.app.R;

/**
 * View binding of layout bookmark_item_list (the bookmarks of one folder; the memos of a notebook use the same
 * views).
 */
public final class BookmarkItemListBinding {

    private final CoordinatorLayout rootView;
    public final FloatingActionButton fab;
    /**
     * Bound to id empty_layout, a LinearLayout. The ids empty_layout, swipe_refresh and toolbar
     * are the same ones the memo list layout binds.
     */
    public final LinearLayout emptyView;
    public final RecyclerView itemList;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;

    public BookmarkItemListBinding(CoordinatorLayout rootView, FloatingActionButton fab, LinearLayout emptyView,
            RecyclerView itemList, SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
        this.rootView = rootView;
        this.fab = fab;
        this.emptyView = emptyView;
        this.itemList = itemList;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static BookmarkItemListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BookmarkItemListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach. A true attachToParent adds the root below and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.bookmark_item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BookmarkItemListBinding bind(View root) {
        // A view missing from the layout gives a null field; a view of another type throws
        // ClassCastException.
        return new BookmarkItemListBinding((CoordinatorLayout) root, root.findViewById(R.id.item_list_fab),
                root.findViewById(R.id.empty_layout), root.findViewById(R.id.item_list), root.findViewById(R.id.swipe_refresh),
                root.findViewById(R.id.toolbar));
    }
}
