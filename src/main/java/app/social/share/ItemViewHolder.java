/*
 * Holds a share-type grid cell and caches its title view, keeping a reference to the adapter that
 * created it.
 */
package app.social.share;

import com.obnonix.app.R;

import android.view.View;
import android.widget.TextView;

import app.shortcut.ui.ShareTypeAdapter;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ShareTypeAdapter adapter;
    public final TextView labelView;

    public ItemViewHolder(ShareTypeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        View findViewById = view.findViewById(R.id.tv_title);
        // A layout without tv_title makes this throw NullPointerException when the holder is
        // created, rather than later during binding.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.labelView = (TextView) findViewById;
    }
}
