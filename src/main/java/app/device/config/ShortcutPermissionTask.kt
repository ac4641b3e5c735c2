/*
 * Checks, in a fixed order, each permission the uid's settings call for and starts
 * ShortcutExecutionActivity only once all of them are held. Location, record audio and
 * notification permissions are requested through the activity's launchers after pendingUid is
 * stored. Do Not Disturb policy access and system settings writing are asked for through dialogs
 * wired to DialogActionListener. Each missing permission ends the call after its single request,
 * so launching needs a later run of this code. ShortcutPermissionTask wraps it as a coroutine
 * body.
 */
package app.device.config

import android.Manifest
import android.content.Context
import android.content.Intent
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.cloud.DeviceStateChecker
import com.obnonix.app.App
import com.obnonix.app.R
import com.obnonix.app.ui.config.DeviceConfigActivity
import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun requestShortcutPermissions(activity: DeviceConfigActivity, uid: String) {
    val context = activity.application as App
    // The four flags are read up front from DeviceStateChecker for this uid, and only those that
    // are true lead to a permission check below.
    val needLocation = DeviceStateChecker.isLocationRequired(context, uid)
    val needRecordAudio = DeviceStateChecker.isRecordAudioAllowed(context, uid)
    val needDnd = DeviceStateChecker.isDndModeActive(context, uid)
    val needBrightness = DeviceStateChecker.isBrightnessControlled(context, uid)
    var lat: Double? = null
    var lng: Double? = null

    if (needLocation) {
        val locationPermissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

        if (!locationPermissionGranted) {
            // pendingUid is stored before each launcher request; the dialog branches further down
            // do not set it.
            activity.pendingUid = uid
            activity.locationPermissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            return
        }

        // Location is fetched only when it is required and fine location is granted; a null result
        // leaves lat and lng null.
        val location = DeviceStateChecker.getCurrentLocation(activity)
        lat = location?.latitude
        lng = location?.longitude
    }

    if (needRecordAudio) {
        val recordAudioGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        if (!recordAudioGranted) {
            activity.pendingUid = uid
            activity.recordAudioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            return
        }
    }

    // The notification permission is checked only on Android 13 and later, and only when
    // needRecordAudio is true; on older versions this step is skipped.
    if (needRecordAudio && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val notificationPermissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        if (!notificationPermissionGranted) {
            activity.pendingUid = uid
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
            return
        }
    }

    // If DND mode is active, check if we have Notification Policy Access permission
    if (needDnd) {
        val notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val isNotificationPolicyGranted = notificationManager.isNotificationPolicyAccessGranted
        
        if (!isNotificationPolicyGranted) {
            val builder = AlertDialog.Builder(activity)
            val params = builder.P
            params.mTitle = activity.getString(R.string.setting_sensor_permission_request)
            params.mMessage = activity.getString(R.string.dnd_permission_required)
            builder.setPositiveButton(activity.getString(R.string.ok), DialogActionListener(activity, 5))
            builder.setNegativeButton(activity.getString(R.string.cancel), DialogActionListener(activity, 6))
            builder.show()
            return
        }
    }

    // If brightness control is active, check if we have WRITE_SETTINGS permission
    if (needBrightness) {
        // Settings.System.canWrite reports whether the app may change system settings such as
        // brightness; without that right the dialog is shown and nothing is launched.
        if (!android.provider.Settings.System.canWrite(activity)) {
            val builder = AlertDialog.Builder(activity)
            val params = builder.P
            params.mTitle = activity.getString(R.string.setting_sensor_permission_request)
            params.mMessage = activity.getString(R.string.brightness_permission_required)
            builder.setPositiveButton(activity.getString(R.string.ok), DialogActionListener(activity, 7))
            builder.setNegativeButton(activity.getString(R.string.cancel), DialogActionListener(activity, 8))
            builder.show()
            return
        }
    }

    // Coordinates are added only when non-null, so a shortcut with no location need gets a bundle
    // holding just the uid.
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
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
    activity.startActivity(intent)
}

/** [requestShortcutPermissions] as the coroutine body DeviceConfigActivity launches. */
class ShortcutPermissionTask(
    private val activity: DeviceConfigActivity,
    private val uid: String,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = requestShortcutPermissions(activity, uid)
}
