package app.nfc

import android.widget.Toast
import com.obnonix.app.MainActivity
import com.obnonix.app.R

/** The main screen's view-model callbacks: 0 loading (Boolean), 1 the contact result (Pair of success and map). */
class MainActivityCallback(private val activity: MainActivity, private val which: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Values that arrive before the pager adapter exists are dropped, not queued.
        val adapter = activity.pagerAdapter ?: return
        when (which) {
            0 -> adapter.setLoading(value as Boolean)
            else -> {
                val result = value as Pair<*, *>
                if (result.first == true) {
                    adapter.setContacts(result.second as Map<*, *>)
                    // Banners already loaded are applied again after the contacts are set.
                    activity.viewModel.banners.value?.let { adapter.setBanners(it) }
                } else {
                    Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
