/*
 * Builds the launch intent for a shortcut, attaching the device uid and, when a location fix is
 * available, its coordinates.
 */
package app.router

import android.content.Intent
import android.os.Bundle
import app.cloud.DeviceStateChecker
import com.obnonix.app.App
import com.obnonix.app.ui.router.AppLinksRouterActivity
import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity

/**
 * Resolves the current location then navigates to [ShortcutExecutionActivity].
 */
internal suspend fun launchShortcutLocation(activity: AppLinksRouterActivity, uid: String) {
    val loc = DeviceStateChecker.getInstance().getCurrentLocation(activity)
    val app = activity.application as App
    val latitude = loc?.latitude
    val longitude = loc?.longitude

    // Latitude and longitude are added only when non-null, so a missing fix leaves both keys
    // absent rather than zero.
    val bundle = Bundle().apply {
        putString("uid", uid)
        if (latitude != null) putDouble("latitude", latitude)
        if (longitude != null) putDouble("longitude", longitude)
    }

    val shortcutIntent = Intent(
        activity,
        ShortcutExecutionActivity::class.java
    ).apply {
        putExtras(bundle)
        // CLEAR_TOP clears anything above an existing execution screen in its task, and the router
        // then finishes itself.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
    activity.startActivity(shortcutIntent)
    activity.finish()
}
