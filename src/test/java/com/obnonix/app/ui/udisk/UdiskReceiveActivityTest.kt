package com.obnonix.app.ui.udisk

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageButton
import com.obnonix.app.App
import com.obnonix.app.R
import com.obnonix.app.ui.ScreenSteps.waitFor
import java.io.ByteArrayOutputStream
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
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import stubs.server.LoggedInRing

/**
 * The U-disk receive box (device config -> U-disk receive) of a logged-in ring: it lists what visitors left in the
 * stand-in for it, opens a file and downloads one into Downloads.
 */
@RunWith(RobolectricTestRunner::class)
class UdiskReceiveActivityTest {

    private val uid = "04A1B2C3D4E5F9"
    private val server = BackendServer()
    private lateinit var app: App

    @Before
    fun logIn() {
        app = RuntimeEnvironment.getApplication() as App
        LoggedInRing.logIn(server, app, uid, app.prefs, app.database)
        // Added after logIn, which makes uid known to the server through addRing.
        server.addReceivedFile(uid, "hello.txt", "text/plain", "hello there".toByteArray())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Opens the screen as the device config does and waits for its first load to end. */
    private fun open(): UdiskReceiveActivity {
        val screen = Robolectric.buildActivity(UdiskReceiveActivity::class.java, Intent(app, UdiskReceiveActivity::class.java))
            .setup().get()
        waitFor("the first load") { screen.binding.statusContainer.visibility == View.GONE }
        return screen
    }

    /** The first row, laid out so that it can be tapped. */
    private fun firstRow(screen: UdiskReceiveActivity): View {
        val list = screen.binding.recyclerView
        // Forces a measure and layout pass so the rows are bound now. Without it the list may hold
        // no view holder for position 0, and the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun listsTheFilesTheStandInHoldsForTheBox() {
        val screen = open()
        assertEquals(listOf("hello.txt"), screen.fileAdapter.currentList.map { it.fileName })
        assertEquals(View.GONE, screen.binding.contentLayout.visibility)
        // The storage usage is a request of its own, which may answer after the list.
        waitFor("the storage line") { screen.binding.primaryText.text.isNotEmpty() }
        // "hello there" is 11 bytes and is the only file held, hence 11 B.
        assertEquals("11 B of 1.0 GB used", screen.binding.primaryText.text.toString())
    }

    @Test
    fun tappingAFileOpensItsPreview() {
        val screen = open()
        firstRow(screen).performClick()
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept in started. A second
        // call would give null.
        waitFor("the preview") { started = shadowOf(screen).nextStartedActivity; started != null }
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        assertEquals("text/plain", started!!.type)
        assertTrue(started!!.dataString!!.startsWith(server.baseUrl))
    }

    @Test
    fun downloadButtonSavesTheFileIntoDownloads() {
        val screen = open()
        // The first Downloads entry the app inserts; Robolectric numbers unknown providers' rows from 1.
        val saved = ByteArrayOutputStream()
        // Registered before the tap so that the download's write lands in saved.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/1"), saved)
        firstRow(screen).findViewById<ImageButton>(R.id.file_more).performClick()
        waitFor("the saved toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.download_saved) }
        assertEquals("hello there", saved.toString())
        // single() also fails if the download inserted more than one row.
        val entry = shadowOf(app.contentResolver).insertStatements.single().contentValues
        assertEquals("hello.txt", entry.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals(Environment.DIRECTORY_DOWNLOADS, entry.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
    }

    @Test
    fun toolbarBackClosesTheBox() {
        val screen = open()
        // Toolbar makes its navigation button an ImageButton child, and the first such child is
        // the one tapped.
        val toolbar = screen.binding.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(screen.isFinishing)
    }
}
