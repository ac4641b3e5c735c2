/*
 * Checks the fortune screen's result and error panels for a given birthday, with English set both
 * in prefs and in the intent. Setup logs a ring in so that the screen's horoscope request carries
 * a token. The open helper starts the activity and then idles the main looper every 20 ms, until
 * the loading panel is no longer visible or 10 s pass. The assertions read the binding's views
 * directly, so they depend on which view each piece of the result is written into.
 */
package com.obnonix.app.ui.runtime

import android.content.Intent
import android.os.Looper
import android.view.View
import com.obnonix.app.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import stubs.server.LoggedInRing

/** The fortune screen as the shortcut run starts it, loading the horoscope from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FortuneActivityTest {

    private companion object {
        const val UID = "04A1B2C3D4E5F6"
    }

    private val server = BackendServer()

    @Before
    fun startServer() {
        val app = RuntimeEnvironment.getApplication() as App
        app.prefs.prefs.edit()
            .putString("current_language", "en")
            .commit()
        // The horoscope is asked for with the token of the current ring: log it in as the login handler does.
        LoggedInRing.logIn(server, app, UID, app.prefs, app.database)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun open(birthday: String): FortuneActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), FortuneActivity::class.java)
            .putExtra("extra_birthday", birthday)
            .putExtra("extra_language", "en")
        val activity = Robolectric.buildActivity(FortuneActivity::class.java, intent).setup().get()
        // The loop gives up after 10 s without failing; a screen still loading is then caught by
        // the tests' visibility asserts.
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.binding.loadingLayout.visibility == View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // The sleep lets the request progress, and idling runs whatever it posted to the main
            // looper.
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    @Test
    fun showsTheHoroscopeOfTheBirthday() {
        // 25 April 1990 falls under Taurus, the sign that both zodiacText and the description must
        // carry.
        val spring = open("1990-04-25").binding
        // The error text is the assertion message, so a failed load reports why.
        assertEquals(spring.errorText.text.toString(), View.VISIBLE, spring.resultLayout.visibility)
        assertEquals(View.GONE, spring.errorLayout.visibility)
        assertEquals("Taurus", spring.zodiacText.text.toString())
        // Overall: a five-star bar, the score in points, and the description naming the sign and that score.
        val stars = spring.loveDetailText.text.toString()
        assertEquals(5, stars.length)
        assertTrue(stars.all { it == '★' || it == '☆' })
        val score = spring.loveText.text.toString().removeSuffix(" points").toInt()
        assertTrue(spring.luckyNumberText.text.toString().contains("for Taurus"))
        assertTrue(spring.luckyNumberText.text.toString().contains("overall $score/100"))
        // Filled stars are the score scaled to five with integer division: a score of 73 gives
        // 73*5/100 = 3 filled stars, and 100 gives 5.
        assertEquals(score * 5 / 100, stars.count { it == '★' })
        assertTrue(spring.healthText.text.toString().startsWith("Love is "))
        assertTrue(spring.careerText.text.toString().startsWith("Work is "))
        assertTrue(spring.wealthText.text.toString().startsWith("Money is "))
        // noteText must hold a whole number from 1 to 99.
        assertTrue(spring.noteText.text.toString().toInt() in 1..99)
        assertTrue(spring.luckyColorText.text.isNotBlank())
        assertEquals("Virgo", spring.summaryText.text.toString())
    }

    @Test
    fun showsTheErrorPanelWhenTheBirthdayIsNoDate() {
        // A birthday that does not parse as a date must show the error panel with a message
        // instead of a result.
        val binding = open("someday").binding
        assertEquals(View.VISIBLE, binding.errorLayout.visibility)
        assertEquals(View.GONE, binding.resultLayout.visibility)
        assertTrue(binding.errorText.text.isNotBlank())
    }
}
