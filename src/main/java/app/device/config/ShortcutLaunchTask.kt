/*
 * Starts ShortcutExecutionActivity for a uid with the current location attached, doing no
 * permission checks of its own; ShortcutLaunchTask wraps it as a coroutine body.
 */
package app.device.config

import android.content.Intent
import app.cloud.DeviceStateChecker
import com.obnonix.app.ui.config.DeviceConfigActivity
import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun launchShortcut(activity: DeviceConfigActivity, uid: String) {
    val loc = DeviceStateChecker.getCurrentLocation(activity)
    val lat = loc?.latitude
    val lng = loc?.longitude
    // Latitude and longitude are added only when a location was returned, so a null location gives
    // a bundle holding the uid alone.
    val bundle = android.os.Bundle().apply {
        putString("uid", uid)
        if (lat != null) {
            putDouble("latitude", lat)
        }
        if (lng != null) {
            putDouble("longitude", lng)
        }
    }
    val intent = Intent(activity, ShortcutExecutionActivity::class.java).apply {
        putExtras(bundle)
        // CLEAR_TOP brings an existing ShortcutExecutionActivity in the task forward and clears
        // the activities above it.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
    activity.startActivity(intent)
}

/** [launchShortcut] as the coroutine body PermissionResultHandler launches. */
class ShortcutLaunchTask(
    private val activity: DeviceConfigActivity,
    private val uid: String,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = launchShortcut(activity, uid)
}
