package pager

import androidx.viewpager2.widget.ViewPager2
import com.obnonix.app.MainActivity
import com.obnonix.app.R

/** Keeps the main screen's title on the page shown. */
class PageChangeListener(private val activity: MainActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // With no action bar this call is skipped and the title stays as it was.
        activity.supportActionBar?.setTitle(
            when (position) {
                0 -> R.string.title_tab_control
                1 -> R.string.title_tab_monitor
                2 -> R.string.title_tab_history
                else -> R.string.nav_device_manager
            }
        )
    }
}
