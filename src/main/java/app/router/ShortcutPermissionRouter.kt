/*
 * Checks which capabilities a shortcut needs, then looks for missing grants in a fixed order
 * before launching the shortcut screen: location, microphone, notifications, Do Not Disturb
 * access, and system-settings write access. The first missing grant ends this call. Runtime
 * permissions go to one of the activity's three launchers, with the uid saved in linkPath. Special
 * access opens a dialog pointing to a system settings page, and every choice in it finishes the
 * router. Only when every needed grant is present does it build the intent with the uid and
 * optional coordinates, then finish.
 */
package app.router

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.cloud.DeviceStateChecker
import com.obnonix.app.App
import com.obnonix.app.R
import com.obnonix.app.ui.router.AppLinksRouterActivity
import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity

internal suspend fun routeShortcutPermissions(activity: AppLinksRouterActivity, uid: String) {
    val app = activity.application as App
    // Each flag comes from DeviceStateChecker for this uid, and a false flag skips its whole
    // check.
    val isLocationOn = DeviceStateChecker.getInstance().isLocationRequired(app, uid)
    val isRecordAudioAllowed = DeviceStateChecker.getInstance().isRecordAudioAllowed(app, uid)
    val isDndModeActive = DeviceStateChecker.getInstance().isDndModeActive(app, uid)
    val isBrightnessControlled = DeviceStateChecker.getInstance().isBrightnessControlled(app, uid)

    var latitude: Double? = null
    var longitude: Double? = null

    if (isLocationOn) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            activity.linkPath = uid
            // Fine and coarse location are requested together, and the location is read only once
            // fine location is already granted.
            activity.firstLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            return
        }
        val loc = DeviceStateChecker.getInstance().getCurrentLocation(activity)
        latitude = loc?.latitude
        longitude = loc?.longitude
    }

    if (isRecordAudioAllowed) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            activity.linkPath = uid
            activity.secondLauncher.launch(Manifest.permission.RECORD_AUDIO)
            return
        }
    }

    // Notification permission is checked only for shortcuts that record audio, and only on API 33
    // and later, where POST_NOTIFICATIONS is a runtime permission.
    if (isRecordAudioAllowed && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
        ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
        activity.linkPath = uid
        activity.thirdLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        return
    }

    if (isDndModeActive) {
        // Do Not Disturb policy access cannot be requested through a launcher, so the user is sent
        // to its settings page. Every dialog outcome finishes the router without launching the
        // shortcut.
        val notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (!notificationManager.isNotificationPolicyAccessGranted) {
            AlertDialog.Builder(activity).apply {
                setTitle(activity.getString(R.string.alert_dialog_title))
                setMessage(activity.getString(R.string.dnd_permission_message_memo))
                setPositiveButton(activity.getString(R.string.confirm_button)) { _, _ ->
                    activity.startActivity(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    })
                    activity.finish()
                }
                setNegativeButton(activity.getString(R.string.cancel_button)) { _, _ ->
                    activity.finish()
                }
                setOnCancelListener { activity.finish() }
            }.show()
            return
        }
    }

    if (isBrightnessControlled) {
        // Write-settings access works the same way: without it, the user is pointed to
        // ACTION_MANAGE_WRITE_SETTINGS and this run ends.
        if (!Settings.System.canWrite(activity)) {
            AlertDialog.Builder(activity).apply {
                setTitle(activity.getString(R.string.alert_dialog_title))
                setMessage(activity.getString(R.string.write_settings_permission_message))
                setPositiveButton(activity.getString(R.string.confirm_button)) { _, _ ->
                    activity.startActivity(Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    })
                    activity.finish()
                }
                setNegativeButton(activity.getString(R.string.cancel_button)) { _, _ ->
                    activity.finish()
                }
                setOnCancelListener { activity.finish() }
            }.show()
            return
        }
    }

    // latitude and longitude stay null unless the location flag was set and a fix came back, so
    // otherwise both extras are omitted.
    val bundle = Bundle().apply {
        putString("uid", uid)
        if (latitude != null) putDouble("latitude", latitude)
        if (longitude != null) putDouble("longitude", longitude)
    }

    val shortcutIntent = Intent(activity, ShortcutExecutionActivity::class.java).apply {
        putExtras(bundle)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
    activity.startActivity(shortcutIntent)
    activity.finish()
}
