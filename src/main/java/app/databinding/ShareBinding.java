/*
 * Plain holder of the share screen's views; no constructor fills it, so every field stays null
 * until the screen assigns it.
 */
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
 */
public final class ShareBinding {
    /**
     * Not final: each field is written after construction, so a reader must not assume it is set
     * before the screen has found its view.
     */
    public MaterialButton primaryButton;
    public MaterialButton secondaryButton;
    public LinearLayout emptyState;
    public LinearLayout pathLayout;
    public FrameLayout loadingOverlay;
    public LinearProgressIndicator progressIndicator;
    public RecyclerView recyclerView;
    public HorizontalScrollView pathScrollView;
    public SwipeRefreshLayout refreshLayout;
    public Toolbar toolbar;
    public TextView storageText;
    public TextView statusView;
}
