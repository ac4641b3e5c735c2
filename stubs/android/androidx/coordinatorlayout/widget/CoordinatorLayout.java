// Stands in for androidx.coordinatorlayout.widget.CoordinatorLayout (coordinatorlayout, Android only, not served
// here): a plain view group without behaviors; children are placed as in a FrameLayout (android:layout_gravity and
// margins).
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        this(context, null);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
