// Stands in for androidx.recyclerview.widget.DividerItemDecoration (recyclerview, Android only, not served here):
// draws the theme's android:listDivider after every item, under it (VERTICAL) or to its right (HORIZONTAL).
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Any orientation other than VERTICAL is drawn as HORIZONTAL here; the real constructor throws
 * IllegalArgumentException for values other than HORIZONTAL and VERTICAL.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final Drawable divider;
    private final int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        c.save();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == VERTICAL) {
                int bottom = child.getBottom() + Math.round(child.getTranslationY()) + marginAfter(child);
                // Bounds always stop at the parent's padding and nothing is clipped; the real
                // class clips to the padding only when clipToPadding is set, and otherwise spans
                // the full size.
                divider.setBounds(parent.getPaddingLeft(), bottom, parent.getWidth() - parent.getPaddingRight(), bottom + divider.getIntrinsicHeight());
            } else {
                int right = child.getRight() + Math.round(child.getTranslationX()) + marginAfter(child);
                divider.setBounds(right, parent.getPaddingTop(), right + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
        c.restore();
    }

    private int marginAfter(View child) {
        if (!(child.getLayoutParams() instanceof android.view.ViewGroup.MarginLayoutParams)) {
            return 0;
        }
        android.view.ViewGroup.MarginLayoutParams lp = (android.view.ViewGroup.MarginLayoutParams) child.getLayoutParams();
        return orientation == VERTICAL ? lp.bottomMargin : lp.rightMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
