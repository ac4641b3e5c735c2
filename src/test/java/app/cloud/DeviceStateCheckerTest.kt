/*
 * Checks, under Robolectric's LocationManager shadow, that a location lookup with no cached fix
 * waits for a live GPS update and returns that update's coordinates.
 */
package app.cloud

import android.location.Location
import android.location.LocationManager
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The phone's position that a shortcut sends: with no last-known fix, a provider's current one. */
@RunWith(RobolectricTestRunner::class)
class DeviceStateCheckerTest {

    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun withoutALastKnownFixAProviderGivesACurrentOne() {
        val app = RuntimeEnvironment.getApplication()
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        // The lookup runs on another thread because it can only finish once the simulated fix
        // below is delivered.
        val found = GlobalScope.async { DeviceStateChecker.getCurrentLocation(app) }
        // Polls until the lookup has registered for GPS updates, so the simulated fix reaches a
        // listener; it also stops early if the lookup has already completed.
        while (!found.isCompleted && gps.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty()) {
            Thread.sleep(10)
        }
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.8584; longitude = 2.2945 })
        // The null-safe reads turn a missing location into a list of nulls, which fails the
        // comparison.
        val location = runBlocking { found.await() }
        assertEquals(listOf(48.8584, 2.2945), listOf(location?.latitude, location?.longitude))
    }
}
