package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * View binding of layout activity_udisk_receive: contentLayout is the empty-list view, statusContainer the
 * overlay with statusText, primaryText the storage line above progressIndicator.
 */
public final class UdiskReceiveBinding {
    /**
     * Reached only through getRoot; the other views are public and final.
     */
    private final CoordinatorLayout rootView;
    public final LinearLayout contentLayout;
    public final FrameLayout statusContainer;
    public final LinearProgressIndicator progressIndicator;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;
    public final TextView primaryText;
    public final TextView statusText;

    public UdiskReceiveBinding(CoordinatorLayout rootView, LinearLayout contentLayout, FrameLayout statusContainer,
            LinearProgressIndicator progressIndicator, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
            Toolbar toolbar, TextView primaryText, TextView statusText) {
        // Stores the views in parameter order with no checks, so any of them may be null. Callers
        // must pass statusText after primaryText, since both are TextViews and swapping them still
        // compiles.
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.statusContainer = statusContainer;
        this.progressIndicator = progressIndicator;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.primaryText = primaryText;
        this.statusText = statusText;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
