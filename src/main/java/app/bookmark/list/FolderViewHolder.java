/*
 * Holds a folder row's view and caches its title text, detail text, two image buttons and icon.
 * Each of these is looked up once by id when the holder is created, so binding a row needs no
 * further searches.
 */
package app.bookmark.list;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnonix.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public final BookmarkAdapter adapter;
    public final TextView titleText;
    public final TextView detailText;
    public final ImageButton actionButton;
    public final ImageButton secondaryButton;
    public final ImageView iconView;

    /**
     * Each lookup is checked for null, so a layout that lacks any of the five ids fails here with
     * an exception instead of later, when the row is bound.
     */
    public FolderViewHolder(BookmarkAdapter bookmarkAdapter, View view) {
        super(view);
        this.adapter = bookmarkAdapter;
        View findViewById = view.findViewById(R.id.text_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleText = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.text_detail);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.detailText = (TextView) findViewById2;
        // actionButton is bound to the view with id btn_download, and secondaryButton (below) to
        // btn_delete.
        View findViewById3 = view.findViewById(R.id.btn_download);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.actionButton = (ImageButton) findViewById3;
        View findViewById4 = view.findViewById(R.id.btn_delete);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.secondaryButton = (ImageButton) findViewById4;
        // The casts assume the id types match: text_title and text_detail are TextViews, the two
        // buttons are ImageButtons and image_icon is an ImageView. Any other type throws
        // ClassCastException.
        View findViewById5 = view.findViewById(R.id.image_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.iconView = (ImageView) findViewById5;
    }
}
