package app.cloud

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.CancellationSignal
import com.obnonix.app.App
import com.obnonix.app.data.local.db.entity.ShortcutActionEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import org.json.JSONObject

/**
 * What running the shortcut of a device needs from the phone, read from the shortcut actions stored for it:
 * location (an SMS or e-mail action that sends the position), the microphone (record audio), do-not-disturb
 * access (dnd mode), the write-settings grant (brightness); and the phone's current location.
 */
object DeviceStateChecker {

    @JvmStatic
    fun getInstance(): DeviceStateChecker = this

    /** The actions of every shortcut configuration stored for the device [uid]. */
    suspend fun loadShortcutActions(app: App, uid: String): List<ShortcutActionEntity> = withContext(Dispatchers.IO) {
        val dao = app.getDatabase().shortcutDao()
        // One query per configuration. An unknown uid gives an empty list, so every check below
        // returns false.
        dao.getConfigsByUid(uid).flatMap { dao.getActionsByConfigId(it.id) }
    }

    /**
     * Each check reloads the actions from the database; nothing is cached between checks.
     */
    suspend fun isLocationRequired(app: App, uid: String): Boolean =
        loadShortcutActions(app, uid).any { sendsLocation(it) }

    suspend fun isRecordAudioAllowed(app: App, uid: String): Boolean =
        loadShortcutActions(app, uid).any { it.actionType == "record_audio" }

    suspend fun isDndModeActive(app: App, uid: String): Boolean =
        loadShortcutActions(app, uid).any { it.actionType == "dnd_mode" }

    suspend fun isBrightnessControlled(app: App, uid: String): Boolean =
        loadShortcutActions(app, uid).any { it.actionType == "set_brightness" }

    /**
     * Only sms and email actions can send a location, and each has its own flag key.
     */
    private fun sendsLocation(action: ShortcutActionEntity): Boolean {
        val key = when (action.actionType) {
            "sms" -> "send_location"
            "email" -> "attach_location"
            else -> return false
        }
        return try {
            // A missing key or unparsable params count as not sending the location.
            JSONObject(action.paramsJson).optBoolean(key, false)
        } catch (e: Exception) {
            false
        }
    }

    /** The phone's latest known position, or null without a grant or a fix. */
    suspend fun getCurrentLocation(context: Context): Location? {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        return getLocationFromProviders(context, manager)
    }

    /** The newest last-known position over the enabled providers; without one, the first current fix of one. */
    suspend fun getLocationFromProviders(context: Context, locationManager: LocationManager): Location? =
        withContext(Dispatchers.IO) {
            var best: Location? = null
            // Only enabled providers are read. A provider without a grant is skipped instead of
            // failing the whole lookup.
            for (provider in locationManager.getProviders(true)) {
                val location = try {
                    locationManager.getLastKnownLocation(provider)
                } catch (e: SecurityException) {
                    null
                } ?: continue
                // The newest fix by time wins: a fix with time 5000 replaces one with time 3000.
                if (best == null || location.time > best.time) {
                    best = location
                }
            }
            // Passive is left out because it only relays other providers' fixes. Providers are
            // tried in turn until one gives a fix, and below API 30 none does.
            best ?: locationManager.getProviders(true).minus(LocationManager.PASSIVE_PROVIDER)
                .firstNotNullOfOrNull { currentFix(locationManager, it) }
        }

    /** A current fix from [provider], waited for at most 10 s; null without a fix, a grant or API 30. */
    private suspend fun currentFix(manager: LocationManager, provider: String): Location? =
        if (Build.VERSION.SDK_INT < 30) null else withTimeoutOrNull(10_000) {
            suspendCancellableCoroutine { cont ->
                val signal = CancellationSignal()
                // Cancelling the coroutine, including by the 10 s timeout, also cancels the
                // platform request.
                cont.invokeOnCancellation { signal.cancel() }
                try {
                    // Runnable::run delivers the fix on the calling thread; a null fix resumes the
                    // coroutine with null.
                    manager.getCurrentLocation(provider, signal, Runnable::run) { cont.resume(it) }
                } catch (e: SecurityException) {
                    cont.resume(null)
                }
            }
        }
}
