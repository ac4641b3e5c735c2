/*
 * Maps an action's actionType key to an Android call. Each branch parses paramsJson into its
 * params class through parse, then starts a screen through start, changes a system setting
 * directly, or, for record_audio and play_music, returns an ActionHandler that describes the
 * service to start. start sets startedActivity and executeAction clears it at its top, so the flag
 * reflects only the latest action. Failures surface as IllegalStateException (missing app,
 * permission or flash) or IllegalArgumentException (unknown type, unreadable alarm time). The
 * latitude and longitude given at construction are read only when sms and email build their
 * location links.
 */
package app.shortcut.action

import action.ActionHandler
import android.app.Activity
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.AlarmClock
import android.provider.Settings
import app.model.CallParams
import app.model.DndModeParams
import app.model.EmailParams
import app.model.FortuneParams
import app.model.GsonHolder
import app.model.LaunchAppParams
import app.model.NavigateParams
import app.model.OpenFileParams
import app.model.OpenUrlParams
import app.model.PlayMusicParams
import app.model.PlayVideoParams
import app.model.RandomNumberParams
import app.model.SetAlarmParams
import app.model.SetBrightnessParams
import app.model.SetVolumeParams
import app.model.SetWifiParams
import app.model.ShowPhotoParams
import app.model.SmsParams
import app.model.ToggleTorchParams
import app.model.VibrateModeParams
import androidx.core.content.FileProvider
import com.obnonix.app.App
import com.obnonix.app.R
import com.obnonix.app.data.local.db.entity.ShortcutActionEntity
import com.obnonix.app.service.AudioRecorderService
import com.obnonix.app.service.MusicPlayerService
import com.obnonix.app.ui.runtime.FortuneActivity
import com.obnonix.app.ui.runtime.RandomNumberActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import java.io.File
import java.net.URLEncoder
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.resume

/**
 * Performs one shortcut action with the Android API of its type. Actions that run in a
 * foreground service (record_audio, play_music) are not performed here: their request comes back for
 * ShortcutExecutionActivity.startServiceAndVerify. An action that cannot be performed throws; [startedActivity] tells
 * whether the action handed the user to another screen. Timer, countdown and fake call are rows of the execution
 * screen and are not run here.
 */
class ActionExecutor(
    private val context: Context,
    private val latitude: Double?,
    private val longitude: Double?,
) {
    /** True after an action that started another screen (the shortcut goes on once the user is back). */
    var startedActivity: Boolean = false
        private set

    /**
     * Returns null for every type handled in place or by a started screen; the two service types
     * return early with their handler. An unlisted actionType throws IllegalArgumentException
     * carrying the key.
     */
    suspend fun executeAction(action: ShortcutActionEntity): ActionHandler? {
        // Cleared first so that a flag left from an earlier action, or from one that fails before
        // start, does not carry into this result.
        startedActivity = false
        val json = action.paramsJson
        when (action.actionType) {
            "call" -> {
                val p = parse(json, CallParams::class.java)
                // ACTION_DIAL only fills in the dialer. Uri.encode escapes characters such as '#'
                // or '+' that would otherwise break the tel: URI, and a null phone becomes an
                // empty number.
                start(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(p.phone.orEmpty()))))
            }
            "sms" -> {
                val p = parse(json, SmsParams::class.java)
                // The link is appended only when sendLocation is set and both coordinates were
                // given.
                val text = withLocation(p.content.orEmpty(), p.sendLocation, p.mapType)
                start(
                    Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(p.phone.orEmpty())))
                        .putExtra("sms_body", text),
                )
            }
            "email" -> {
                val p = parse(json, EmailParams::class.java)
                // The address goes both into the mailto: URI and into EXTRA_EMAIL.
                val text = withLocation(p.body.orEmpty(), p.attachLocation, p.mapProvider)
                start(
                    Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode(p.address.orEmpty())))
                        .putExtra(Intent.EXTRA_EMAIL, arrayOf(p.address.orEmpty()))
                        .putExtra(Intent.EXTRA_TEXT, text),
                )
            }
            "navigate" -> navigate(parse(json, NavigateParams::class.java))
            "launch_app" -> {
                val p = parse(json, LaunchAppParams::class.java)
                // Null when the package is not installed or has no launcher entry; that case
                // throws the no-app message instead of reaching start.
                val intent = context.packageManager.getLaunchIntentForPackage(p.packageName.orEmpty())
                    ?: throw IllegalStateException(context.getString(R.string.exec_no_app))
                start(intent)
            }
            "show_photo" -> view(parse(json, ShowPhotoParams::class.java).filePath, "image/*")
            "play_video" -> view(parse(json, PlayVideoParams::class.java).filePath, "video/*")
            "open_file" -> view(parse(json, OpenFileParams::class.java).filePath, null)
            "open_url" -> {
                var url = parse(json, OpenUrlParams::class.java).url.orEmpty().trim()
                if (!url.contains("://")) {
                    url = "https://$url"
                }
                start(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            "set_volume" -> {
                val audio = context.getSystemService(AudioManager::class.java)
                val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                val level = parse(json, SetVolumeParams::class.java).volume.coerceIn(0, 100)
                // Maps 0–100 onto the stream's 0..max with rounding: level 50 with max 15 gives
                // (750+50)/100 = 8, and level 100 gives exactly 15.
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, (level * max + 50) / 100, AudioManager.FLAG_SHOW_UI)
            }
            "dnd_mode" -> {
                val notifications = context.getSystemService(NotificationManager::class.java)
                // Without policy access the settings screen is opened for the user and the action
                // still fails, so startedActivity is already true when this throws.
                if (!notifications.isNotificationPolicyAccessGranted) {
                    start(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
                    throw IllegalStateException(context.getString(R.string.exec_permission_missing))
                }
                // Do-not-disturb counts as on whenever the filter is anything but ALL; turning it
                // on uses PRIORITY, and turning it off restores ALL.
                val on = toggled(
                    parse(json, DndModeParams::class.java).mode,
                    notifications.currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_ALL,
                )
                notifications.setInterruptionFilter(
                    if (on) NotificationManager.INTERRUPTION_FILTER_PRIORITY else NotificationManager.INTERRUPTION_FILTER_ALL,
                )
            }
            "vibrate_mode" -> {
                val audio = context.getSystemService(AudioManager::class.java)
                // Only VIBRATE counts as on, so a toggle from silent switches to vibrate, and
                // "off" restores NORMAL ringing.
                val on = toggled(parse(json, VibrateModeParams::class.java).mode, audio.ringerMode == AudioManager.RINGER_MODE_VIBRATE)
                audio.ringerMode = if (on) AudioManager.RINGER_MODE_VIBRATE else AudioManager.RINGER_MODE_NORMAL
            }
            "set_brightness" -> {
                // Writing system brightness needs the write-settings grant. As with dnd_mode, the
                // grant screen is opened and the action then throws.
                if (!Settings.System.canWrite(context)) {
                    start(Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.packageName)))
                    throw IllegalStateException(context.getString(R.string.exec_permission_missing))
                }
                val percent = parse(json, SetBrightnessParams::class.java).brightness.coerceIn(0, 100)
                val resolver = context.contentResolver
                // Manual mode is set so that the fixed level below is used instead of automatic
                // brightness.
                Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
                // Converts the percentage to the 0–255 setting, never below 1: 50 gives 127 and 0
                // gives 1.
                Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, (percent * 255 / 100).coerceAtLeast(1))
                // Inside an activity its own window is also set, as a fraction from 0.01 to 1.0,
                // so this window follows the new level.
                if (context is Activity) {
                    val attributes = context.window.attributes
                    attributes.screenBrightness = percent.coerceAtLeast(1) / 100f
                    context.window.attributes = attributes
                }
            }
            "toggle_torch" -> torch(parse(json, ToggleTorchParams::class.java).mode)
            "set_wifi" -> {
                val mode = parse(json, SetWifiParams::class.java).mode
                // On SDK 28 and below the Wi-Fi state is still set directly.
                if (Build.VERSION.SDK_INT <= 28) {
                    @Suppress("DEPRECATION")
                    val wifi = context.applicationContext.getSystemService(WifiManager::class.java)
                    @Suppress("DEPRECATION")
                    wifi.isWifiEnabled = toggled(mode, wifi.isWifiEnabled)
                } else {
                    // Apps may no longer switch Wi-Fi: the system panel lets the user do it.
                    start(Intent(Settings.Panel.ACTION_WIFI))
                }
            }
            "set_alarm" -> {
                val p = parse(json, SetAlarmParams::class.java)
                // The first H:MM or HH:MM found anywhere in datetime gives the time: a value
                // ending in 07:30 sets hour 7, minutes 30. No match throws with the raw text.
                // EXTRA_SKIP_UI asks the clock app to set the alarm without showing its own
                // screen.
                val time = Regex("(\\d{1,2}):(\\d{2})").find(p.datetime.orEmpty())
                    ?: throw IllegalArgumentException(p.datetime.orEmpty())
                start(
                    Intent(AlarmClock.ACTION_SET_ALARM)
                        .putExtra(AlarmClock.EXTRA_HOUR, time.groupValues[1].toInt())
                        .putExtra(AlarmClock.EXTRA_MINUTES, time.groupValues[2].toInt())
                        .putExtra(AlarmClock.EXTRA_MESSAGE, context.getString(R.string.exec_title))
                        .putExtra(AlarmClock.EXTRA_SKIP_UI, true),
                )
            }
            "fortune" -> {
                val p = parse(json, FortuneParams::class.java)
                // The fortune screen receives the birthday and a language code from language().
                start(
                    Intent(context, FortuneActivity::class.java)
                        .putExtra("extra_birthday", p.birthday.orEmpty())
                        .putExtra("extra_language", language()),
                )
            }
            "random_number" -> {
                val p = parse(json, RandomNumberParams::class.java)
                start(
                    Intent(context, RandomNumberActivity::class.java)
                        .putExtra("extra_groups", p.groups)
                        .putExtra("extra_digits", p.digits),
                )
            }
            "record_audio" -> {
                // A fresh id goes both into the returned handler and into the service extras, so
                // both carry the same request id. Nothing is started here.
                val id = UUID.randomUUID().toString()
                return ActionHandler(id, AudioRecorderService::class.java, Bundle().apply {
                    putString(AudioRecorderService.EXTRA_ID, id)
                })
            }
            "play_music" -> {
                val id = UUID.randomUUID().toString()
                // Copied into an ArrayList because Bundle.putStringArrayList takes that type; with
                // no files the list is empty.
                val files = ArrayList(parse(json, PlayMusicParams::class.java).files.orEmpty())
                return ActionHandler(id, MusicPlayerService::class.java, Bundle().apply {
                    putString(MusicPlayerService.EXTRA_ID, id)
                    putStringArrayList(MusicPlayerService.EXTRA_FILES, files)
                })
            }
            else -> throw IllegalArgumentException(action.actionType)
        }
        return null
    }

    private fun <T> parse(json: String?, type: Class<T>): T {
        // Null or blank params are parsed as {}, so Gson returns an instance with default fields
        // instead of null, and every branch can read its params.
        val text = json?.takeIf { it.isNotBlank() } ?: "{}"
        return GsonHolder.getGson().fromJson(text, type)
    }

    private fun start(intent: Intent) {
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            throw IllegalStateException(context.getString(R.string.exec_no_app), e)
        }
        // Set only after startActivity returns, so a failed start leaves the flag false.
        startedActivity = true
    }

    /** "on" and "off" as said; anything else ("toggle") the opposite of [current]. */
    private fun toggled(mode: String?, current: Boolean): Boolean = when (mode) {
        "on" -> true
        "off" -> false
        else -> !current
    }

    /** [text] with a map link of the start location added, when [attach] is set and a location is known. */
    private fun withLocation(text: String, attach: Boolean, provider: String?): String {
        val lat = latitude
        val lng = longitude
        if (!attach || lat == null || lng == null) {
            return text
        }
        // Any provider other than "google" uses the second link, and the coordinates are inserted
        // as plain Double text.
        val link = if (provider == "google") {
            "https://maps.google.com/?q=$lat,$lng"
        } else {
            "https://api.map.baidu.com/marker?location=$lat,$lng&coord_type=wgs84&title=%E4%BD%8D%E7%BD%AE&content=%E4%BD%8D%E7%BD%AE&output=html"
        }
        val line = context.getString(R.string.exec_location_link, link)
        // Blank text becomes the link line alone; otherwise the link goes on a new line after the
        // text.
        return if (text.isBlank()) line else text + "\n" + line
    }

    private fun navigate(p: NavigateParams) {
        val destination = p.destination.orEmpty()
        // The destination is form-encoded once and reused in every scheme, including the web
        // fallback.
        val q = URLEncoder.encode(destination, "UTF-8")
        // The mapApp key picks an app URL scheme; an unknown or null key takes the last branch.
        val app = when (p.mapApp) {
            "baidu" -> "baidumap://map/direction?destination=$q&mode=driving&src=" + context.packageName
            "amap" -> "amapuri://route/plan/?dname=$q&dev=0&t=0&sourceApplication=" + context.packageName
            "tencent" -> "qqmap://map/routeplan?type=drive&to=$q&referer=" + context.packageName
            "waze" -> "https://waze.com/ul?q=$q&navigate=yes"
            else -> "google.navigation:q=$q"
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(app))
        // The https link is tried even when no handler resolves. An app-scheme URL with no handler
        // goes straight to the web route, and one whose start still fails reaches it through the
        // catch.
        if (intent.resolveActivity(context.packageManager) != null || app.startsWith("https:")) {
            try {
                start(intent)
                return
            } catch (e: IllegalStateException) {
                // no map app after all: the web route below
            }
        }
        // If this web route has no handler either, the exception from start leaves navigate.
        start(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/dir/?api=1&destination=$q")))
    }

    private fun view(path: String?, type: String?) {
        val value = path.orEmpty()
        // An absolute path is served through this app's FileProvider (authority packageName +
        // ".fileprovider"), so the viewer gets a content URI; any other value is parsed as a URI
        // as given.
        val uri = if (value.startsWith("/")) {
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(value))
        } else {
            Uri.parse(value)
        }
        val mime = type ?: context.contentResolver.getType(uri) ?: "*/*"
        // The read grant lets the receiving app open the content URI.
        start(Intent(Intent.ACTION_VIEW).setDataAndType(uri, mime).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    private suspend fun torch(mode: String?) {
        val cameras = context.getSystemService(CameraManager::class.java)
        // Uses the first camera that reports a flash unit; if there is none, this throws the
        // no-flash message.
        val id = cameras.cameraIdList.firstOrNull {
            cameras.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
        } ?: throw IllegalStateException(context.getString(R.string.exec_no_flash))
        // For an explicit on or off, toggled ignores current, so the state query is skipped; any
        // other mode reads the live state.
        val current = if (mode == "on" || mode == "off") false else torchState(cameras, id)
        cameras.setTorchMode(id, toggled(mode, current))
    }

    /** The torch state: a registered callback is told it at once (off when it does not answer). */
    private suspend fun torchState(cameras: CameraManager, id: String): Boolean {
        val handler = Handler(Looper.getMainLooper())
        var callback: CameraManager.TorchCallback? = null
        // registerTorchCallback reports the current state right after registration; if no report
        // arrives within 500 ms, the state counts as off.
        val state = withTimeoutOrNull(500) {
            suspendCancellableCoroutine { cont ->
                val cb = object : CameraManager.TorchCallback() {
                    override fun onTorchModeChanged(cameraId: String, enabled: Boolean) {
                        // Only this camera's report is used, and the isActive check stops a later
                        // report, after the first answer or the timeout, from resuming again.
                        if (cameraId == id && cont.isActive) {
                            cont.resume(enabled)
                        }
                    }
                }
                // Held outside the block so that it can be unregistered afterwards.
                callback = cb
                cameras.registerTorchCallback(cb, handler)
            }
        }
        // Unregistered after both an answer and a timeout, so later torch changes no longer call
        // in.
        callback?.let { cameras.unregisterTorchCallback(it) }
        return state ?: false
    }

    private fun language(): String {
        // A language saved in the app's prefs takes precedence; otherwise a default locale
        // starting with zh gives "zh" and any other gives "en".
        val saved = (context.applicationContext as? App)?.prefs?.language
        return saved ?: if (Locale.getDefault().language.startsWith("zh")) "zh" else "en"
    }
}
