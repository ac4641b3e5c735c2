package app.bookmark.list;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnonix.app.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Looks up every row widget once, when the holder is created, so binding does no view searches.
 * Each check fails at once if the layout is missing an id.
 */
public final class BookmarkViewHolder extends RecyclerView.ViewHolder {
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

        View findViewById = view.findViewById(R.id.app_id_txt_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;

        View findViewById2 = view.findViewById(R.id.app_id_txt_subtitle);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.subtitleView = (TextView) findViewById2;

        View findViewById3 = view.findViewById(R.id.app_id_txt_detail);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.detailView = (TextView) findViewById3;

        View findViewById4 = view.findViewById(R.id.app_id_btn_edit);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.editButton = (ImageButton) findViewById4;

        View findViewById5 = view.findViewById(R.id.app_id_btn_delete);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.deleteButton = (ImageButton) findViewById5;

        View findViewById6 = view.findViewById(R.id.app_id_img_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.iconView = (ImageView) findViewById6;
    }
}
