/*
 * Grid span lookup: each item takes one span at index position modulo spanCount; e.g. position 7
 * with 3 spans lands on index 1.
 */
package app.ui.layout;

import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup;

public final class ModuloSpanSizeLookup extends SpanSizeLookup
{
    @Override
    public final int getSpanIndex(int position, int spanCount)
    {
        return position % spanCount;
    }

    @Override
    public final int getSpanSize(int position)
    {
        return 1;
    }
}
