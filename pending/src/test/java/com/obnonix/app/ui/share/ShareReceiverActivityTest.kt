package com.obnonix.app.ui.share

import android.content.Intent
import android.os.Looper
import app.model.DeviceInfo
import app.model.LoginRequest
import com.obnonix.app.App
import com.obnonix.app.data.local.db.entity.DeviceEntity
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
import stubs.server.BackendServer

/** A link shared into the app from another app's share sheet becomes a bookmark of the logged-in ring. */
@RunWith(RobolectricTestRunner::class)
class ShareReceiverActivityTest {

    private val uid = "04A1B2C3D4E5F6"
    private val server = BackendServer()
    private lateinit var app: App

    @Before
    fun logIn() {
        runBlocking { logInRing() }
    }

    private suspend fun logInRing() {
        server.addRing(uid, "SAK_08", "NTAG215", "Ring")
        app = RuntimeEnvironment.getApplication() as App
        app.prefs.prefs.edit().putString("api_base_url", server.start()).commit()
        val login = app.apiService.androidLogin(LoginRequest(uid, "SAK_08", DeviceInfo("1.0.0", "en"))).body()!!.data!!
        app.database.deviceDao().insertOrUpdate(
            DeviceEntity(
                uid = uid, sakType = "SAK_08", accessToken = login.accessToken, tokenExpiresAt = 4_000_000_000L,
                userId = login.user.userId, skuName = login.user.skuName, shareUrl = "", shareUrlCode = "", lastLoginAt = 0L,
            )
        )
        app.prefs.prefs.edit().putString("current_uid", uid).commit()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun sharedLinkIsSavedAsABookmark() {
        val intent = Intent(app, ShareReceiverActivity::class.java)
            .setAction(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "Read https://example.org/page")
        val activity = Robolectric.buildActivity(ShareReceiverActivity::class.java, intent).setup().get()

        val end = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("the share screen did not close", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
        val saved = runBlocking { app.apiService.getBookmarkItems(null).body()!!.data!! }
        assertEquals(listOf("Read https://example.org/page"), saved.map { it.title + " " + it.url })
    }
}
