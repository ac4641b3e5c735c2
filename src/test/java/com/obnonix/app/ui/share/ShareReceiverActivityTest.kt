/*
 * Sends ACTION_SEND intents to the share receiver as another app would, with one ring logged in
 * against a local backend. It then checks the result through the app's own API service. A text
 * holding a link must end as a bookmark, and a file stream must pass through a folder picker
 * dialog and land in the shared folder. A text without a link must raise a dialog with its
 * message. Each test waits with its own polling helper on the main looper, since the receiver's
 * work ends after setup returns, with the activity finishing.
 */
package com.obnonix.app.ui.share

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.cloud.SHARED_FOLDER_NAME
import app.model.CloudFileData
import com.obnonix.app.App
import com.obnonix.app.R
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
import java.io.File
import stubs.server.BackendServer
import stubs.server.LoggedInRing

/**
 * Another app's share sheet into the logged-in ring's account: a link becomes a bookmark, a file is uploaded into
 * the chosen cloud folder, and a text without a link gets its message.
 */
@RunWith(RobolectricTestRunner::class)
class ShareReceiverActivityTest {

    private val uid = "04A1B2C3D4E5F6"
    private val server = BackendServer()
    private lateinit var app: App

    @Before
    fun logIn() {
        app = RuntimeEnvironment.getApplication() as App
        // Only this ring on the phone (the database outlives a test in this JVM): no device picker comes first.
        runBlocking { app.database.deviceDao().getAll().forEach { app.database.deviceDao().deleteByUid(it.uid) } }
        // Logged in after the clean-up, so this ring is the only device in the database.
        LoggedInRing.logIn(server, app, uid, app.prefs, app.database)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Builds the SEND intent with the MIME type, lets the caller add extras through the receiver
     * lambda, and runs the activity up to resumed.
     */
    private fun share(type: String, fill: Intent.() -> Unit): ShareReceiverActivity {
        val intent = Intent(app, ShareReceiverActivity::class.java).setAction(Intent.ACTION_SEND).setType(type)
        intent.fill()
        return Robolectric.buildActivity(ShareReceiverActivity::class.java, intent).setup().get()
    }

    /**
     * Idles the main looper, then checks the condition; fails with the awaited name once 10 s have
     * passed, otherwise sleeps 10 ms and tries again.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    @Test
    fun sharedLinkIsSavedAsABookmark() {
        val activity = share("text/plain") { putExtra(Intent.EXTRA_TEXT, "Read https://example.org/page") }
        waitFor("the share screen to close") { activity.isFinishing }
        val saved = runBlocking { app.apiService.getBookmarkItems(null).body()!!.data!! }
        // The single saved bookmark must carry the words before the link as its title and the link
        // as its URL.
        assertEquals(listOf("Read https://example.org/page"), saved.map { it.title + " " + it.url })
    }

    @Test
    fun sharedFileIsUploadedIntoTheChosenFolder() {
        val source = File(app.filesDir, "notes.txt").apply { writeText("shared bytes") }
        // A file Uri from the app's own files dir, passed as EXTRA_STREAM.
        val activity = share("application/octet-stream") { putExtra(Intent.EXTRA_STREAM, Uri.fromFile(source)) }
        // The picker is a dialog holding a list; clicking row 0 chooses the first folder it
        // offers.
        waitFor("the folder picker") { ShadowDialog.getLatestDialog()?.findViewById<ListView>(android.R.id.list) != null }
        val picker = ShadowDialog.getLatestDialog().findViewById<ListView>(android.R.id.list)
        picker.performItemClick(null, 0, 0)
        waitFor("the share screen to close") { activity.isFinishing }

        runBlocking {
            val root = app.apiService.getCloudFiles(null, null).body()!!.data!!.files.filterIsInstance<CloudFileData>()
            // single fails if the shared folder is missing from the root or listed there twice.
            val folder = root.single { it.isFolder && it.fileName == SHARED_FOLDER_NAME }
            val files = app.apiService.getCloudFiles(folder.id, null).body()!!.data!!.files.filterIsInstance<CloudFileData>()
            val file = files.single { it.fileName == "notes.txt" }
            val url = app.apiService.getFileDownloadUrl(file.id).body()!!.data!!.downloadUrl
            // Downloads through the returned URL with a plain OkHttp client, so the bytes compared
            // are those stored by the upload.
            val bytes = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(url).build()).execute().use { it.body!!.string() }
            assertEquals("shared bytes", bytes)
        }
    }

    @Test
    fun textWithoutALinkGetsItsMessage() {
        val activity = share("text/plain") { putExtra(Intent.EXTRA_TEXT, "nothing to open here") }
        waitFor("the message") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.share_text_no_link), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Confirming the message is what closes the receiver.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the share screen to close") { activity.isFinishing }
    }
}
