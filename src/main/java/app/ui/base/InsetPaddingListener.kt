/*
 * Each pass sets one side to amount plus the current bar size, so repeated passes replace the
 * inset instead of stacking it, and the view's other sides keep their current values.
 */
package app.ui.base

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Adds a system bar inset to [amount]. Mode 0 sets the bottom margin from the
 * navigation bar; modes 2 to 4 set the top padding from the status bar; all
 * other modes set the bottom padding from the navigation bar.
 */
internal class InsetPaddingListener(
    private val amount: Int,
    private val mode: Int
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (mode) {
            0 -> {
                val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                // This cast fails for views whose params are not margin params;
                // applyBottomMarginInset checks for them before choosing mode 0.
                val lp = view.layoutParams as ViewGroup.MarginLayoutParams
                lp.bottomMargin = amount + bottom
                // Assigning layoutParams back makes the view request a new layout with the changed
                // margin; for example, amount 16 and a 48 navigation bar give a margin of 64.
                view.layoutParams = lp
            }
            1 -> {
                val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, amount + bottom)
            }
            2 -> {
                val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                view.setPadding(view.paddingLeft, amount + top, view.paddingRight, view.paddingBottom)
            }
            3 -> {
                val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                view.setPadding(view.paddingLeft, amount + top, view.paddingRight, view.paddingBottom)
            }
            4 -> {
                val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                view.setPadding(view.paddingLeft, amount + top, view.paddingRight, view.paddingBottom)
            }
            5 -> {
                val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, amount + bottom)
            }
            6 -> {
                val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, amount + bottom)
            }
            else -> {
                val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, amount + bottom)
            }
        }
        // Insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
