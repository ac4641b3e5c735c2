/*
 * Fills one part of the share form from the device. Kind 0 picks the newest last-known location no
 * older than two minutes and writes it into the latitude and longitude inputs. Any other kind
 * reads the connected Wi-Fi SSID into the SSID input. When nothing usable is found or an exception
 * is thrown, both branches show a toast instead. It sets view text and shows toasts, so it has to
 * be invoked on the UI thread.
 */
package app.social.share

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.util.Log
import android.widget.Toast
import com.obnonix.app.R
import com.obnonix.app.databinding.SocialShareBinding
import com.obnonix.app.ui.social.SocialShareActivity
import java.util.Locale

internal class SocialShareLookupTask(
    private val activity: SocialShareActivity,
    private val binding: SocialShareBinding,
    private val kind: Int
) : () -> Unit {
    /**
     * Location and Wi-Fi reads need runtime permissions that are not checked here; a
     * SecurityException from a location read becomes null or false through runCatching, and other
     * exceptions reach the catch blocks.
     */
    @SuppressLint("MissingPermission")
    override fun invoke() {
        // Only 0 selects location; every other value falls through to Wi-Fi.
        when (kind) {
            0 -> {
                try {
                    // One timestamp for all three ages keeps them comparable; Location.time is
                    // epoch milliseconds, so a fix taken 90000 ms ago is fresh (at most 120000)
                    // and one 150000 ms old is not.
                    val now = System.currentTimeMillis()
                    val androidLocation = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    // Each provider is queried separately so one failing provider does not discard
                    // the others.
                    val gpsEnabled = runCatching { androidLocation.isProviderEnabled(LocationManager.GPS_PROVIDER) }.getOrDefault(false)
                    val networkEnabled = runCatching { androidLocation.isProviderEnabled(LocationManager.NETWORK_PROVIDER) }.getOrDefault(false)
                    val gpsLocation = runCatching { androidLocation.getLastKnownLocation(LocationManager.GPS_PROVIDER) }.getOrNull()
                    val networkLocation = runCatching { androidLocation.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) }.getOrNull()
                    val passiveLocation = runCatching { androidLocation.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER) }.getOrNull()
                    val gpsAge = gpsLocation?.let { now - it.time }
                    val networkAge = networkLocation?.let { now - it.time }
                    val passiveAge = passiveLocation?.let { now - it.time }
                    // A fix counts as fresh when it is at most two minutes old
                    val gpsFresh = gpsLocation != null && gpsAge != null && gpsAge <= 2 * 60 * 1000L
                    val networkFresh = networkLocation != null && networkAge != null && networkAge <= 2 * 60 * 1000L
                    val passiveFresh = passiveLocation != null && passiveAge != null && passiveAge <= 2 * 60 * 1000L

                    Log.i("SocialShareActivity", "location providers gpsEnabled=$gpsEnabled networkEnabled=$networkEnabled gpsAge=$gpsAge networkAge=$networkAge passiveAge=$passiveAge gpsFresh=$gpsFresh networkFresh=$networkFresh passiveFresh=$passiveFresh")
                    // Most recent of the fresh fixes
                    val best = listOf(
                        gpsLocation to gpsFresh,
                        networkLocation to networkFresh,
                        passiveLocation to passiveFresh
                    )
                        .filter { it.first != null && it.second }
                        .maxByOrNull { it.first!!.time }
                        ?.first
                    if (best != null) {
                        // Locale.US keeps a dot as the decimal separator whatever the device
                        // locale, and six places round 52.5200064 to 52.520006.
                        binding.latitudeInput.setText(String.format(Locale.US, "%.6f", best.latitude))
                        binding.longitudeInput.setText(String.format(Locale.US, "%.6f", best.longitude))
                        binding.latitudeLayout.error = null
                        binding.longitudeLayout.error = null
                        Log.i("SocialShareActivity", "location selected lat=${best.latitude}, lng=${best.longitude}")
                    } else {
                        // Reached only when no fix is fresh, so this equals gpsEnabled. With GPS
                        // on, the message blames the missing GPS signal; with GPS off, it shows
                        // the generic location failure.
                        val gpsSignalMissing = gpsEnabled && !gpsFresh && !networkFresh
                        val messageRes = if (gpsSignalMissing) {
                            R.string.panic_location_gps_unavailable
                        } else {
                            R.string.social_share_location_failed
                        }
                        Log.i("SocialShareActivity", "location unavailable gpsSignalMissing=$gpsSignalMissing")
                        Toast.makeText(
                            activity,
                            activity.getString(messageRes),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (exception: Exception) {
                    // Errors outside the runCatching calls, such as a failed service cast or view
                    // update, land here and show the generic failure.
                    Log.e("SocialShareActivity", activity.getString(R.string.social_share_location_error, exception.message), exception)
                    Toast.makeText(activity, activity.getString(R.string.social_share_location_failed), Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                try {
                    val wifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    val info: WifiInfo? = wifiManager.connectionInfo
                    // Android wraps a UTF-8 SSID in double quotes; one quote is stripped from each
                    // end, so "Home" becomes Home.
                    val ssid = info?.ssid?.removeSuffix("\"")?.removePrefix("\"")
                    // A blank value or Android's "<unknown ssid>" placeholder, returned when the
                    // SSID cannot be read, counts as no network.
                    if (ssid != null && !ssid.isBlank() && ssid != "<unknown ssid>") {
                        binding.ssidInput.setText(ssid)
                        binding.ssidLayout.error = null
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.social_share_wifi_failed), Toast.LENGTH_SHORT).show()
                    }
                } catch (exception: Exception) {
                    // Unlike the location branch, the exception is logged at warn level without
                    // its stack trace.
                    Log.w("SocialShareActivity", activity.getString(R.string.social_share_wifi_error, exception.message))
                    Toast.makeText(activity, activity.getString(R.string.social_share_wifi_failed), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
