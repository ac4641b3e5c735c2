// Stands in for androidx.recyclerview.widget.LinearLayoutManager (recyclerview, Android only, not served here):
// tells the stand-in RecyclerView to show its items in one column (VERTICAL) or one row (HORIZONTAL).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int orientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored; the real class reverses item order.
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }
}
