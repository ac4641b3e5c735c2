/*
 * Exercises UdiskShareActivity, the cloud file list for the "udisk_share" scope, against the
 * BackendServer that each test starts. Tests seed folders and files through the app's apiService
 * and FileUploadHelper, then open the screen with [open]. They act on rows, dialogs and buttons,
 * then wait until both the adapter's list and the view model's refreshing flag show that the
 * reload has ended. Results are checked both on screen via [names] and on the server via [held]
 * and [bytesOf]. Rows are measured and laid out in [row] before a tap, and the row menu and other
 * dialogs are read from the latest shown AlertDialog.
 */
package com.obnonix.app.ui.udisk

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import app.cloud.FileUploadHelper
import app.model.CloudFileData
import app.model.CreateFolderRequest
import com.obnonix.app.App
import com.obnonix.app.R
import com.obnonix.app.ui.ScreenSteps.waitFor
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import stubs.server.LoggedInRing

/**
 * The U-disk share box (device config -> U-disk share) of a logged-in ring: the files of the open cloud folder and
 * the usage, folders, upload, and the row menu (preview, download, rename, delete), all against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class UdiskShareActivityTest {

    private val uid = "04A1B2C3D4E5FA"
    private val server = BackendServer()
    private lateinit var app: App

    @Before
    fun logIn() {
        app = RuntimeEnvironment.getApplication() as App
        LoggedInRing.logIn(server, app, uid, app.prefs, app.database)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Opens the screen as the device config does and waits for its first load. */
    private fun open(): UdiskShareActivity {
        val screen = Robolectric.buildActivity(UdiskShareActivity::class.java, Intent(app, UdiskShareActivity::class.java))
            .setup().get()
        // The loading overlay hides once the first load has ended.
        waitFor("the first load") { screen.binding.loadingOverlay.visibility == View.GONE }
        return screen
    }

    /**
     * The file names in the adapter's current list, in display order.
     */
    private fun names(screen: UdiskShareActivity) = screen.fileAdapter.currentList.map { it.fileName }

    /**
     * Returns false while refreshing is still null or true, so a wait on it needs the load to have
     * reported its end.
     */
    private fun idle(screen: UdiskShareActivity) = screen.viewModel.refreshing.value == false

    /** The row of [name], laid out so that it can be tapped. */
    private fun row(screen: UdiskShareActivity, name: String): View {
        val list = screen.binding.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        // An exact 1080 x 1920 pass lays out the rows, so a holder exists for each visible
        // position.
        list.layout(0, 0, 1080, 1920)
        // indexOf gives -1 for an unknown name; the holder is then null, and !! fails the test.
        return list.findViewHolderForAdapterPosition(names(screen).indexOf(name))!!.itemView
    }

    /** Opens the row menu of [name] and picks the entry labelled with string [label]. */
    private fun menu(screen: UdiskShareActivity, name: String, label: Int) {
        // The row's file_more button opens the menu dialog.
        row(screen, name).findViewById<ImageButton>(R.id.file_more).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val items = dialog.findViewById<ListView>(android.R.id.list)!!
        // Matches the entry whose text equals the label; first() throws if the menu has no such
        // entry.
        val index = (0 until items.count).first { items.adapter.getItem(it).toString() == app.getString(label) }
        // performItemClick with no view and id 0 acts as a tap on that entry.
        items.performItemClick(null, index, 0)
        // Idling lets the chosen entry show its dialog or start its work.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun editText(dialog: AlertDialog): EditText {
        // Searches depth-first for the first EditText under the dialog's decor view.
        fun walk(v: View): EditText? = v as? EditText
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        return walk(dialog.window!!.decorView)!!
    }

    // The stand-in's share box, read and filled through the app's API client.

    private fun folder(name: String, parent: Int = 0): Int =
        runBlocking { app.apiService.createCloudFolder(CreateFolderRequest(parent, name, "udisk_share")).body()!!.data!!.id }

    /**
     * Uploads into the root (parent 0) of the share scope, from a cache file holding [text].
     */
    private fun storeFile(name: String, text: String) = runBlocking {
        FileUploadHelper(app.apiService).upload(0, File(app.cacheDir, name).apply { writeText(text) }, "udisk_share", null)
    }

    /**
     * Lists what the server holds under [parent], where 0 is the root that the screen opens.
     */
    private fun held(parent: Int = 0): List<CloudFileData> =
        runBlocking { app.apiService.getCloudFiles(parent, "udisk_share").body()!!.data!!.files.filterIsInstance<CloudFileData>() }

    private fun bytesOf(file: CloudFileData): String = runBlocking {
        // Two steps: the API gives a download URL, then a plain OkHttp call reads the body as
        // text.
        val url = app.apiService.getFileDownloadUrl(file.id).body()!!.data!!.downloadUrl
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(url).build()).execute().use { it.body!!.string() }
    }

    @Test
    fun opensWithTheFilesAndUsageOfTheShareBox() {
        folder("Docs")
        val screen = open()
        assertEquals(listOf("Docs"), names(screen))
        assertEquals(View.GONE, screen.binding.emptyState.visibility)
        // A lone folder adds no bytes, so usage is 0 B.
        assertEquals("0 B of 1.0 GB used", screen.binding.storageText.text.toString())
    }

    @Test
    fun newFolderIsCreatedInTheStandIn() {
        val screen = open()
        screen.binding.primaryButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        editText(dialog).setText("Docs")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the new folder in the list") { names(screen) == listOf("Docs") && idle(screen) }
        assertTrue(held().single().isFolder)
        assertEquals("Docs", held().single().fileName)
    }

    @Test
    fun tappingAFolderOpensItAndBackGoesUp() {
        // Inner sits inside Docs; folder() returns Docs' id, which is used as the parent.
        folder("Inner", folder("Docs"))
        val screen = open()
        row(screen, "Docs").performClick()
        waitFor("the folder's files") { names(screen) == listOf("Inner") && idle(screen) }
        // Home › Docs
        assertEquals(3, screen.binding.pathLayout.childCount)

        // The first ImageButton in the toolbar is taken as the way up one folder.
        val toolbar = screen.binding.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        waitFor("the root again") { names(screen) == listOf("Docs") && idle(screen) }
        // At the root, the path shows only Home.
        assertEquals(1, screen.binding.pathLayout.childCount)
        // Back at the root closes the screen.
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun uploadedFileLandsInTheOpenFolder() {
        // Docs' id, used later to read the folder's content from the server.
        val docs = folder("Docs")
        val screen = open()
        // The usage text at the root, taken before the upload.
        val usageBefore = screen.binding.storageText.text.toString()
        row(screen, "Docs").performClick()
        waitFor("the empty folder") { names(screen).isEmpty() && idle(screen) }

        screen.binding.secondaryButton.performClick()
        // The upload button starts a picker for a result.
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val source = File(app.filesDir, "note.txt").apply { writeText("some bytes here") }
        // The picker answers with a local file uri.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(source)))

        waitFor("the uploaded file in the list") { names(screen) == listOf("note.txt") && idle(screen) }
        assertEquals(app.getString(R.string.upload_succeeded), ShadowToast.getTextOfLatestToast())
        // The bytes on the server match the picked file.
        assertEquals("some bytes here", bytesOf(held(docs).single { it.fileName == "note.txt" }))
        // The usage line has changed after the upload.
        assertNotEquals(usageBefore, screen.binding.storageText.text.toString())

        // A picked document that can no longer be read is skipped.
        screen.binding.secondaryButton.performClick()
        // The uri of a file that was never written, so reading it fails.
        val gone = Uri.fromFile(File(app.filesDir, "deleted.txt"))
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(gone))
        waitFor("the list") { idle(screen) }
        // The failed pick added nothing to the list.
        assertEquals(listOf("note.txt"), names(screen))
    }

    @Test
    fun tappingAFileOpensItsPreview() {
        storeFile("note.txt", "some bytes here")
        val screen = open()
        row(screen, "note.txt").performClick()
        var started: Intent? = null
        // nextStartedActivity removes the intent from the queue, so the value is kept in started
        // on the call that finds it.
        waitFor("the preview") { started = shadowOf(screen).nextStartedActivity; started != null }
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        assertEquals("text/plain", started!!.type)
        // The preview's data is a URL on this test's server.
        assertTrue(started!!.dataString!!.startsWith(server.baseUrl))
    }

    @Test
    fun downloadSavesTheBytesIntoDownloads() {
        storeFile("note.txt", "some bytes here")
        val screen = open()
        // The first Downloads entry the app inserts; Robolectric numbers unknown providers' rows from 1.
        val saved = ByteArrayOutputStream()
        // Whatever the app writes to that uri lands in saved.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/1"), saved)
        menu(screen, "note.txt", R.string.download)
        waitFor("the saved toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.download_saved) }
        assertEquals("some bytes here", saved.toString())
        // Exactly one insert took place, carrying the name and the Downloads relative path.
        val entry = shadowOf(app.contentResolver).insertStatements.single().contentValues
        assertEquals("note.txt", entry.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals(Environment.DIRECTORY_DOWNLOADS, entry.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
    }

    @Test
    fun renameFromTheRowMenu() {
        storeFile("note.txt", "some bytes here")
        val screen = open()
        // Picking rename makes the rename dialog the latest dialog.
        menu(screen, "note.txt", R.string.rename)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        editText(dialog).setText("renamed.txt")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the new name in the list") { names(screen) == listOf("renamed.txt") && idle(screen) }
        assertEquals(listOf("renamed.txt"), held().map { it.fileName })
    }

    @Test
    fun deleteAfterConfirmingRemovesTheFile() {
        storeFile("note.txt", "some bytes here")
        val screen = open()
        // Picks delete; the confirmation that follows is accepted on the next line.
        menu(screen, "note.txt", R.string.delete_button)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the empty list") { names(screen).isEmpty() && idle(screen) }
        // The empty state shows once the list is empty.
        assertEquals(View.VISIBLE, screen.binding.emptyState.visibility)
        assertTrue(held().isEmpty())
    }

    @Test
    fun pullingDownReloadsTheList() {
        val screen = open()
        // The folder is made after the first load, so only a reload can show it.
        folder("Docs")
        val layout = screen.binding.refreshLayout
        // A downward drag of 590 px, from y 10 to y 600 at x 540, pulls the layout to refresh.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 600f, MotionEvent.ACTION_UP to 600f)) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 540f, y, 0))
        }
        waitFor("the folder made elsewhere") { names(screen) == listOf("Docs") && idle(screen) }
        // The refresh indicator is off again after the reload.
        assertFalse(layout.isRefreshing)
    }

    @Test
    fun draggingARowStoresTheNewOrder() {
        folder("A")
        folder("B")
        val screen = open()
        val list = screen.binding.recyclerView
        row(screen, "A")
        // ItemTouchHelper attaches itself as an item decoration; single() asserts that there is
        // exactly one.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // What a long press on the first row and a drag one place down do.
        helper.startDrag(list.findViewHolderForAdapterPosition(0)!!)
        assertEquals(1, helper.dragTo(1))
        helper.drop()
        // The adapter shows the new order at once, and the server's order follows later.
        assertEquals(listOf("B", "A"), names(screen))
        waitFor("the stored order") { held().map { it.fileName } == listOf("B", "A") }
    }
}
