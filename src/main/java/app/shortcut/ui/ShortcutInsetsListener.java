/*
 * Window-insets listener that keeps the shortcut execution screen clear of the navigation bar. On
 * each inset pass it sets the shared margin params to the base bottom margin plus the bar's bottom
 * inset and applies them to the binding root. It then sets the action list's bottom padding to its
 * base plus the same inset. Because the base values are captured once at construction, repeated
 * passes never add the inset on top of itself.
 */
package app.shortcut.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import binding.ActivityShortcutExecutionBinding;
import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adds the navigation bar inset to the bottom margin and to the action list's bottom padding.
 */
public final class ShortcutInsetsListener implements OnApplyWindowInsetsListener {

    public final ViewGroup.MarginLayoutParams marginParams;
    /**
     * A fixed base: for example, base 16 with a 48 px inset gives a margin of 64 on every pass,
     * never 112.
     */
    public final int baseBottomMargin;
    public final ShortcutExecutionActivity activity;
    public final int basePaddingBottom;

    public ShortcutInsetsListener(ViewGroup.MarginLayoutParams marginParams, int baseBottomMargin, ShortcutExecutionActivity activity, int basePaddingBottom) {
        this.marginParams = marginParams;
        this.baseBottomMargin = baseBottomMargin;
        this.activity = activity;
        this.basePaddingBottom = basePaddingBottom;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // bottom inset of the navigation bars
        int bottomInset = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        marginParams.bottomMargin = baseBottomMargin + bottomInset;
        ActivityShortcutExecutionBinding binding = this.activity.binding;
        if (binding == null) {
            // Throws UninitializedPropertyAccessException if the activity's binding is not yet
            // set; the same check guards each later read.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The same params object is changed and applied again, so the root is laid out with the
        // new margin.
        binding.root.setLayoutParams(marginParams);
        ShortcutExecutionActivity shortcutExecutionActivity = this.activity;
        ActivityShortcutExecutionBinding listBinding = shortcutExecutionActivity.binding;
        if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = (RecyclerView) listBinding.actionList;
        int paddingLeft = recyclerView.getPaddingLeft();
        ActivityShortcutExecutionBinding paddingTopBinding = shortcutExecutionActivity.binding;
        if (paddingTopBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        int paddingTop = ((RecyclerView) paddingTopBinding.actionList).getPaddingTop();
        ActivityShortcutExecutionBinding paddingRightBinding = shortcutExecutionActivity.binding;
        if (paddingRightBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Left, top and right padding are read back and kept; only the bottom padding changes.
        recyclerView.setPadding(paddingLeft, paddingTop, ((RecyclerView) paddingRightBinding.actionList).getPaddingRight(), this.basePaddingBottom + bottomInset);
        // Returning the insets unconsumed lets other views still receive them.
        return windowInsetsCompat;
    }
}
