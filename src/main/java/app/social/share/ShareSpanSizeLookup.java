package app.social.share;

import androidx.recyclerview.widget.GridLayoutManager;
import app.shortcut.ui.ShareTypeAdapter;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * Grid span rule for the share type list, assuming a four-column grid.
 */
public final class ShareSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ShareTypeAdapter adapter;

    public ShareSpanSizeLookup(ShareTypeAdapter adapter) {
        this.adapter = adapter;
    }

    // Headers span the full row of four columns, type items take one column
    @Override
    public final int getSpanSize(int position) {
        // An out-of-range position yields null here, which is not a HeaderItem, so it falls back
        // to a single column.
        return CollectionsKt.getOrNull((ArrayList) this.adapter.items, position) instanceof HeaderItem ? 4 : 1;
    }
}
