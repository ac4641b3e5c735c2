/*
 * Caches the views of one bookmark row so BookmarkAdapter can fill them on each bind without
 * looking them up again. All six views are found once in the constructor. A layout missing any of
 * these ids fails there with a null-check exception, not later during binding. The adapter
 * reference lets listeners set during binding reach its handlers and drag helper.
 */
package app.bookmark.list;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnonix.app.R;
import kotlin.jvm.internal.Intrinsics;

public final class BookmarkViewHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter that created this holder; ItemClickListener and TouchListener are given it.
     */
    public final BookmarkAdapter adapter;

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final ImageButton editButton;
    public final ImageButton deleteButton;
    public final ImageView iconView;

    public BookmarkViewHolder(BookmarkAdapter bookmarkAdapter, View view) {
        super(view);
        this.adapter = bookmarkAdapter;

        // The adapter puts only the title's first letter here, the full title in subtitleView and
        // the URL in detailView.
        View findViewById = view.findViewById(R.id.app_id_txt_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;

        View foundSubtitle = view.findViewById(R.id.app_id_txt_subtitle);
        Intrinsics.checkNotNullExpressionValue(foundSubtitle, "findViewById(...)");
        this.subtitleView = (TextView) foundSubtitle;

        View foundDetail = view.findViewById(R.id.app_id_txt_detail);
        Intrinsics.checkNotNullExpressionValue(foundDetail, "findViewById(...)");
        this.detailView = (TextView) foundDetail;

        View foundEditButton = view.findViewById(R.id.app_id_btn_edit);
        Intrinsics.checkNotNullExpressionValue(foundEditButton, "findViewById(...)");
        this.editButton = (ImageButton) foundEditButton;

        View foundDeleteButton = view.findViewById(R.id.app_id_btn_delete);
        Intrinsics.checkNotNullExpressionValue(foundDeleteButton, "findViewById(...)");
        this.deleteButton = (ImageButton) foundDeleteButton;

        // Acts as the drag handle: TouchListener kind 0 is attached to it on each bind.
        View foundIcon = view.findViewById(R.id.app_id_img_icon);
        Intrinsics.checkNotNullExpressionValue(foundIcon, "findViewById(...)");
        this.iconView = (ImageView) foundIcon;
    }
}
