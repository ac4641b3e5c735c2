package navigation

import android.view.MenuItem
import android.view.Gravity
import com.google.android.material.navigation.NavigationView
import com.obnonix.app.MainActivity
import com.obnonix.app.R

/** The main screen's drawer (2): each item opens its page, then the drawer closes. */
class NavigationListener(private val which: Int, private val activity: MainActivity) :
    NavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val page = when (item.itemId) {
            R.id.nav_control -> 0
            R.id.nav_monitor -> 1
            R.id.nav_history -> 2
            R.id.nav_device_manager -> 3
            else -> return false
        }
        // Page numbers are the pager's positions 0 to 3, the same ones PageChangeListener turns
        // into titles.
        activity.binding.pager.currentItem = page
        activity.binding.drawer.closeDrawer(Gravity.START)
        return true
    }
}
