/*
 * Drives SocialShareActivity against the BackendServer that each test starts, with the ring logged
 * in through LoggedInRing. Tests seed or read the server's profile and items through the app's own
 * apiService. They open the page with [open], which waits until both LiveData values and the
 * adapter agree, then act on views and dialogs and use ScreenSteps.waitFor until the server or the
 * adapter matches. Dialogs are reached through ShadowDialog's latest dialog, so steps idle the
 * main looper before reading it. The avatar flow hands the picker's result and then
 * UCropActivity's result back by hand, in the order the page starts them.
 */
package com.obnonix.app.ui.social

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.list.ReorderCallback
import app.model.AddSocialItemRequest
import app.model.SocialItemData
import app.model.UpdateProfileRequest
import com.google.android.material.textfield.TextInputLayout
import com.obnonix.app.App
import com.obnonix.app.R
import com.obnonix.app.ui.ScreenSteps.waitFor
import com.yalantis.ucrop.UCropActivity
import java.io.File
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
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import stubs.server.LoggedInRing

/**
 * The ring's social page (device config -> social share): it shows the profile and the items from the server, saves
 * the name, uploads a cropped avatar, and adds, edits, deletes and reorders items; an empty required field gets its message.
 */
@RunWith(RobolectricTestRunner::class)
class SocialShareActivityTest {

    private val uid = "04A1B2C3D4E5F8"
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

    /**
     * Reads the server's item list through the app's API client; the !! makes an empty body fail
     * the test at once.
     */
    private fun serverItems(): List<SocialItemData> = runBlocking { app.apiService.getSocialItems().body()!!.data!! }

    /**
     * Adds an item directly on the server, with the last request field null.
     */
    private fun addOnServer(type: String, title: String, value: String) =
        runBlocking { app.apiService.addSocialItem(AddSocialItemRequest(type, title, value, null)).body()!!.data!! }

    /** Opens the page as the device config screen does, once the first load is shown. */
    private fun open(items: Int): SocialShareActivity {
        // The page takes the ring's uid in EXTRA_UID.
        val intent = Intent(app, SocialShareActivity::class.java).putExtra("EXTRA_UID", uid)
        val screen = Robolectric.buildActivity(SocialShareActivity::class.java, intent).setup().get()
        waitFor("the first load") {
            // Both LiveData values must be set and the adapter must hold [items] rows, so
            // open(items = 0) still waits for the load.
            screen.viewModel.profile.value != null && screen.viewModel.items.value != null && screen.itemAdapter.itemCount == items
        }
        return screen
    }

    private fun row(screen: SocialShareActivity, position: Int): View {
        // A holder exists only once the RecyclerView has laid out that position, so this waits for
        // layout.
        waitFor("row $position") { screen.binding.recyclerView.findViewHolderForAdapterPosition(position) != null }
        return screen.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Casts the latest shown dialog, which throws if that dialog is not an AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** The add button, then the type row with this label in the picker; returns the add dialog. */
    private fun openAddDialog(screen: SocialShareActivity, label: Int): AlertDialog {
        screen.binding.addButton.performClick()
        // Idling lets the type picker show.
        shadowOf(Looper.getMainLooper()).idle()
        val picker = latestDialog()
        // The picker's rows sit in the first RecyclerView found depth-first in its window.
        val grid = findRecycler(picker.window!!.decorView)!!
        // Waits until a row carries the label's text, since the picker's list can bind after the
        // dialog shows.
        waitFor("the type rows") { (0 until grid.childCount).any { rowText(grid.getChildAt(it)) == screen.getString(label) } }
        (0 until grid.childCount).map { grid.getChildAt(it) }.first { rowText(it) == screen.getString(label) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The add dialog must be a new dialog that is showing, not the picker left on top.
        return latestDialog().also { assertTrue(it !== picker && it.isShowing) }
    }

    /**
     * Depth-first: returns the view itself if it is a RecyclerView, else the first child subtree
     * that holds one, else null.
     */
    private fun findRecycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRecycler(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Null when the view has no tv_title, so such rows never match a label.
     */
    private fun rowText(view: View): String? = (view.findViewById<TextView>(R.id.tv_title))?.text?.toString()

    @Test
    fun openShowsTheProfileAndTheItems() {
        // The name and the item are set on the server before the page opens, so the first load
        // shows them.
        runBlocking { app.apiService.updateSocialProfile(UpdateProfileRequest("Ann")) }
        addOnServer("text", "Greeting", "Hello there")
        val screen = open(items = 1)
        assertEquals("Ann", screen.binding.textInput.text.toString())
        val card = row(screen, 0)
        assertEquals("Greeting", card.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Hello there", card.findViewById<TextView>(R.id.tvContent).text.toString())
        assertEquals(View.GONE, screen.binding.emptyView.visibility)
    }

    @Test
    fun nameIsSavedOnImeDoneAndOnBack() {
        val screen = open(items = 0)
        // Reads the display name back from the server on each call, for the waits below.
        val name = { runBlocking { app.apiService.getSocialProfile().body()!!.data!!.displayName } }
        screen.binding.textInput.setText("Ring of Ann")
        // The IME done action saves the name.
        screen.binding.textInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor("the name saved on done") { name() == "Ring of Ann" }

        screen.binding.textInput.setText("Ann's ring")
        // Back both saves the new name and closes the page.
        screen.onBackPressed()
        waitFor("the name saved on back") { name() == "Ann's ring" }
        assertTrue(screen.isFinishing)
    }

    private fun avatarUrl() = runBlocking { app.apiService.getSocialProfile().body()!!.data!!.avatarUrl }!!

    /** The avatar, the picker answering with the file, then the crop screen that the page starts, run as the system would. */
    private fun pickAndCropAvatar(screen: SocialShareActivity, picked: File) {
        screen.binding.avatarView.performClick()
        // The avatar tap starts the picker for a result.
        val pick = shadowOf(screen).nextStartedActivityForResult
        // As on a device: starting an activity that is not there throws.
        shadowOf(app).checkActivities(true)
        // The picker answers OK with the file's uri, and the page then starts the crop screen.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val crop = shadowOf(screen).nextStartedActivityForResult
        // setup() runs UCropActivity until it finishes; its result code and intent are then handed
        // back to the page.
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        assertTrue(cropper.isFinishing)
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        // Both success and failure end in a toast, which this waits for.
        waitFor("a toast") { ShadowToast.getTextOfLatestToast() != null }
    }

    @Test
    fun avatarPickedFromAFileIsCroppedSquareUploadedAndSet() {
        val screen = open(items = 0)
        val picked = File(app.filesDir, "me.png")
        // A 120 x 80 image, wider than it is tall.
        picked.outputStream().use { Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        pickAndCropAvatar(screen, picked)

        assertEquals(screen.getString(R.string.social_share_action_status_avatar_uploaded), ShadowToast.getTextOfLatestToast())
        val bytes = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(avatarUrl()).build()).execute().use { it.body!!.bytes() }
        val stored = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // A square crop of a 120 x 80 image keeps the 80 px side, giving 80 x 80.
        assertEquals("80x80", "${stored.width}x${stored.height}")
    }

    @Test
    fun avatarThatIsNoImageGetsTheCropErrorAndTheOldAvatarStays() {
        val screen = open(items = 0)
        val old = avatarUrl()
        // Five bytes that decode to no image.
        pickAndCropAvatar(screen, File(app.filesDir, "me.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) })

        assertEquals(screen.getString(R.string.social_crop_failed), ShadowToast.getTextOfLatestToast())
        // The failed crop leaves the server's avatar URL unchanged.
        assertEquals(old, avatarUrl())
    }

    @Test
    fun textAndUrlItemsAreAddedThroughTheTypePicker() {
        val screen = open(items = 0)
        // Each pass adds one type with its title and value through the picker.
        for ((label, entry) in listOf(R.string.social_type_text to ("Note" to "Call me"), R.string.social_type_url to ("Site" to "https://example.org"))) {
            val dialog = openAddDialog(screen, label)
            dialog.findViewById<EditText>(R.id.share_item_title_input)!!.setText(entry.first)
            dialog.findViewById<EditText>(R.id.share_item_value_input)!!.setText(entry.second)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Done when the dialog has closed, the adapter holds as many cards as the server, and
            // the view model is no longer busy.
            waitFor("the new card") { !dialog.isShowing && screen.itemAdapter.itemCount == serverItems().size && screen.viewModel.busy.value == false }
        }
        assertEquals(listOf("text Note Call me", "url Site https://example.org"), serverItems().map { "${it.itemType} ${it.title} ${it.value}" })
        assertEquals(2, screen.itemAdapter.itemCount)
    }

    @Test
    fun itemIsEditedFromItsCard() {
        addOnServer("text", "Note", "old text")
        val screen = open(items = 1)
        // The card's btnOk opens the edit dialog, filled from the item.
        row(screen, 0).findViewById<View>(R.id.btnOk).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = latestDialog()
        val value = dialog.findViewById<EditText>(R.id.share_item_value_input)!!
        assertEquals("old text", value.text.toString())
        value.setText("new text")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // single() also checks that no second card was added.
        waitFor("the edited card") { (screen.itemAdapter.currentList.single() as SocialItemData).value == "new text" }
        assertEquals("Note new text", serverItems().single().let { "${it.title} ${it.value}" })
    }

    @Test
    fun itemIsDeletedAfterTheConfirmation() {
        addOnServer("text", "Keep", "a")
        addOnServer("text", "Drop", "b")
        val screen = open(items = 2)
        // btnCancel on the second card asks for a confirmation first; the dialog's positive button
        // then deletes.
        row(screen, 1).findViewById<View>(R.id.btnCancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor("the card to go") { screen.itemAdapter.itemCount == 1 }
        assertEquals(listOf("Keep"), serverItems().map { it.title })
    }

    @Test
    fun draggedOrderIsSaved() {
        addOnServer("text", "First", "a")
        addOnServer("text", "Second", "b")
        val screen = open(items = 2)
        val rv = screen.binding.recyclerView
        // Makes sure both holders exist before the drag.
        row(screen, 1)
        // What the item touch helper (ReorderCallback 4) does for a drag of the first card below the second.
        val drag = ReorderCallback(screen, 4)
        val first = rv.findViewHolderForAdapterPosition(0)!!
        drag.onMove(rv, first, rv.findViewHolderForAdapterPosition(1)!!)
        // clearView ends the drag; the order reaches the server afterwards.
        drag.clearView(rv, first)

        waitFor("the saved order") { serverItems().map { it.title } == listOf("Second", "First") }
        assertEquals(listOf("Second", "First"), screen.itemAdapter.currentList.map { (it as SocialItemData).title })
    }

    @Test
    fun emptyValueGetsTheRequiredMessage() {
        val screen = open(items = 0)
        val dialog = openAddDialog(screen, R.string.social_type_text)
        dialog.findViewById<EditText>(R.id.share_item_title_input)!!.setText("Note")
        // Positive with the value left empty: the dialog stays open and the value layout shows the
        // required message.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val layout = dialog.findViewById<TextInputLayout>(R.id.share_item_value_layout)!!
        assertEquals(screen.getString(R.string.share_field_required), layout.error.toString())
        assertTrue(dialog.isShowing)
        // Nothing reached the server.
        assertEquals(0, serverItems().size)
    }
}
