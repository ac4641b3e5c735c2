package app.ui.base

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Pads the toolbar container's top by the status bar, and grows its height by the same amount when it has a fixed
 * height (a [height] of 0 or less is a wrap/match size and stays).
 */
internal class InsetHeightListener(
    private val top: Int,
    private val height: Int
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        // Starts from the stored top, not the current padding, so repeated inset passes do not add
        // up.
        view.setPadding(view.paddingLeft, top + statusBar, view.paddingRight, view.paddingBottom)
        if (height > 0) {
            val lp = view.layoutParams
            // Also starts from the stored height, so a second pass gives the same size.
            lp.height = height + statusBar
            view.layoutParams = lp
        }
        return insets
    }
}
