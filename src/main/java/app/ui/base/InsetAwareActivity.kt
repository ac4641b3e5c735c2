/*
 * Sets every activity built on it to Simplified Chinese when the saved language is zh and to
 * English otherwise. Once the content view is set, it pads the top of the header for the status
 * bar and lifts each floating action button above the navigation bar. Header padding is skipped
 * when shouldApplyInsets is false or the layout root fits system windows itself. Each view's
 * original padding or margin is kept in a listener, and requestApplyInsets makes that listener run
 * right away.
 */
package app.ui.base

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.obnonix.app.App
import com.obnonix.app.R
import com.obnonix.app.ui.runtime.FortuneActivity
import java.util.Locale

/**
 * Base activity that applies the saved app language and pads the header and
 * floating action buttons for the system bar insets.
 */
abstract class InsetAwareActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        val app = newBase.applicationContext as App
        val isZh = app.prefs.language == "zh"
        // Locale.setDefault changes the process-wide default locale, and the new configuration
        // context makes resource lookups use the same locale.
        val trueLocale = if (isZh) Locale.SIMPLIFIED_CHINESE else Locale.ENGLISH
        Locale.setDefault(trueLocale)
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(trueLocale)
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    /**
     * Marked final so subclasses cannot drop the inset setup; they opt out through
     * shouldApplyInsets instead.
     */
    final override fun onContentChanged() {
        if (shouldApplyInsets()) {
            val contentRoot = findViewById<ViewGroup>(android.R.id.content)
            // A root with fitsSystemWindows set is left to handle the header insets itself.
            val handlesOwn = contentRoot?.getChildAt(0)?.fitsSystemWindows == true

            if (!handlesOwn) {
                // Find header elements: AppBarLayout or toolbarContainer
                val appBar = findViewById<View>(R.id.appBarLayout)
                val corridorToolbar = findViewById<View>(R.id.toolbarContainer)

                when {
                    // appBarLayout is used when both ids are present.
                    appBar != null -> {
                        // Pad appBar top = its own top padding + statusBar
                        val topPadding = appBar.paddingTop
                        // The padding is read once here, so a base of 8 with a 24 status bar gives
                        // 32 on every inset pass rather than growing.
                        ViewCompat.setOnApplyWindowInsetsListener(appBar, InsetPaddingListener(topPadding, 2))
                        ViewCompat.requestApplyInsets(appBar)
                    }
                    corridorToolbar != null -> {
                        // toolbarContainer: listener gets its top padding and layout height
                        val toolbarH = corridorToolbar.paddingTop
                        // Without layout params the height falls back to WRAP_CONTENT.
                        val layoutH = corridorToolbar.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
                        ViewCompat.setOnApplyWindowInsetsListener(corridorToolbar, InsetHeightListener(toolbarH, layoutH))
                        ViewCompat.requestApplyInsets(corridorToolbar)
                    }
                }
            }
        }

        // FAB margin handling applies regardless of shouldApplyInsets()
        for (fab in collectFloatingButtons(findViewById(android.R.id.content))) {
            applyBottomMarginInset(fab)
        }
    }

    /** Override to disable header inset padding for this activity. */
    open fun shouldApplyInsets(): Boolean = this !is FortuneActivity

    companion object {
        @JvmStatic
        fun applyBottomMarginInset(view: View) {
            // Views without margin layout params are left alone, since the listener's mode 0 needs
            // MarginLayoutParams.
            val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            val baseMargin = lp.bottomMargin
            ViewCompat.setOnApplyWindowInsetsListener(
                view,
                InsetPaddingListener(baseMargin, 0)
            )
            ViewCompat.requestApplyInsets(view)
        }

        @JvmStatic
        fun applyBottomPaddingInset(view: View) {
            val basePadding = view.paddingBottom
            ViewCompat.setOnApplyWindowInsetsListener(
                view,
                InsetPaddingListener(basePadding, 1)
            )
            ViewCompat.requestApplyInsets(view)
        }

        /**
         * Collect all FloatingActionButtons from the view tree.
         */
        fun collectFloatingButtons(view: View?): List<FloatingActionButton> {
            // Walks the tree depth first and returns buttons in child order; a button is returned
            // without looking inside it.
            if (view == null) return emptyList()
            if (view is FloatingActionButton) return listOf(view)
            if (view is ViewGroup) {
                return (0 until view.childCount).flatMap {
                    collectFloatingButtons(view.getChildAt(it))
                }
            }
            return emptyList()
        }
    }

}
