/*
 * Drives the app-link router through Robolectric, with a ring logged in against a local backend
 * server. Each test builds a browsable VIEW intent for the app's package and starts the router
 * with it. It then reads what the router started, through the activity's shadow, or what it
 * showed, through the latest dialog. A known code's activity start is not yet queued when setup
 * returns, so that case polls for it. A URL without a code is checked right after setup.
 */
package com.obnonix.app.ui.router

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.obnonix.app.App
import com.obnonix.app.MainActivity
import com.obnonix.app.R
import com.obnonix.app.ui.ScreenSteps.waitFor
import com.obnonix.app.ui.memo.MemoActivity
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer
import stubs.server.LoggedInRing

/**
 * A tapped ring's share URL opened as an app link: a ring logged in here goes to its group B function, an unknown
 * share code gets its dialog, a URL without a code goes to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppLinksRouterActivityTest {

    /**
     * Tag id of the logged-in ring; the memo test expects it back as EXTRA_UID on the started
     * screen.
     */
    private val uid = "04A1B2C3D4E5F6"
    private val server = BackendServer()
    private lateinit var app: App
    private lateinit var ring: LoggedInRing

    @Before
    fun logIn() {
        app = RuntimeEnvironment.getApplication() as App
        // Logs the ring in on the app's own prefs and database before each test, so its device row
        // exists for the memo test to read and update.
        ring = LoggedInRing.logIn(server, app, uid, app.prefs, app.database)
    }

    @After
    fun stopServer() {
        // Each test creates its own server in the field initializer and stops it here.
        server.stop()
    }

    /** The VIEW intent the system sends for a tapped ring's URL. */
    private fun link(url: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)

    private fun open(url: String) = Robolectric.buildActivity(AppLinksRouterActivity::class.java, link(url)).setup().get()

    @Test
    fun aMemoRingOpensItsMemos() {
        val dao = ring.db.deviceDao()
        val device = runBlocking { dao.getByUid(uid) }!!
        // Sets the ring's group B function to memo in Room; the router is expected to pick
        // MemoActivity from this stored value.
        runBlocking { dao.update(device.copy(groupBFunc = "memo")) }
        // Checks that the manifest resolves the ring's share URL, sent as a browsable VIEW intent,
        // to the router itself and not to another activity.
        assertEquals(AppLinksRouterActivity::class.java.name,
            app.packageManager.resolveActivity(link(device.shareUrl), 0)!!.activityInfo.name)

        val router = open(device.shareUrl)
        waitFor("the memo screen") { shadowOf(router).peekNextStartedActivity() != null }
        val next = shadowOf(router).nextStartedActivity
        assertEquals(MemoActivity::class.java.name, next.component!!.className)
        assertEquals(uid, next.getStringExtra("EXTRA_UID"))
    }

    @Test
    fun anUnknownCodeOffersToOpenTheLinkInABrowser() {
        val url = "https://obnonix.com/s/UNKNOWN1"
        val router = open(url)
        waitFor("the unknown-device dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.route_unknown_message),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        // The positive button hands the same URL on as a plain VIEW intent and finishes the
        // router.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val browser = shadowOf(router).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(url, browser.dataString)
        assertTrue(router.isFinishing)
    }

    @Test
    fun aLinkWithoutACodeGoesToMain() {
        // A URL with no code: the main screen's start is already queued when setup returns, so no
        // polling is needed.
        val router = open("https://obnonix.com/")
        assertEquals(MainActivity::class.java.name, shadowOf(router).nextStartedActivity.component!!.className)
        assertTrue(router.isFinishing)
    }
}
