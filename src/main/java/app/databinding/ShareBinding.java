package app.databinding;

import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * View binding of layout activity_udisk_share (UdiskShareActivity fills the fields as it finds the views).
 * ShareUiUpdater reads four of them by other names: emptyState (buttonLayout, the empty-list view), storageText
 * (titleView), breadcrumb (pathLayout) and breadcrumbScroll (pathScrollView).
 */
public final class ShareBinding {
    public MaterialButton primaryButton;
    public MaterialButton secondaryButton;
    public LinearLayout buttonLayout;
    public LinearLayout pathLayout;
    public FrameLayout loadingOverlay;
    public LinearProgressIndicator progressIndicator;
    public RecyclerView recyclerView;
    public HorizontalScrollView pathScrollView;
    public SwipeRefreshLayout refreshLayout;
    public Toolbar toolbar;
    public TextView titleView;
    public TextView statusView;

    public final LinearLayout getEmptyState() {
        return buttonLayout;
    }

    public final TextView getStorageText() {
        return titleView;
    }

    public final LinearLayout getBreadcrumb() {
        return pathLayout;
    }

    public final HorizontalScrollView getBreadcrumbScroll() {
        return pathScrollView;
    }
}
