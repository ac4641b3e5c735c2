/*
 * Runs the device config screen under Robolectric for a ring that has just logged in against a
 * stub backend, with NFC switched on. Each test opens the screen with the ring's uid and chip
 * extras and waits until the model text shows, then clicks the screen's buttons or menu. Writes
 * finish when a RingTag built from the stored share URL is tapped onto the app. The tag's NDEF
 * records are then read back as strings and compared with what the device row or server holds.
 * Other results are checked through toasts, dialogs, the clipboard, started intents, and the local
 * database and preferences.
 */
package com.obnonix.app.ui.config

import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.model.AlipayRedpacketRecord
import com.obnonix.app.App
import com.obnonix.app.MainActivity
import com.obnonix.app.R
import com.obnonix.app.ui.ScreenSteps.waitFor
import device.RingTag
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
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
 * The config screen of a ring just logged in: it shows the ring, writes the chosen function onto the ring (and the
 * server), binds a red packet, writes a custom URL, copies the ring's info, opens its link and deactivates it.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceConfigActivityTest {

    /**
     * Uid used for the login, the intent extra, the tag and every lookup of the device row.
     */
    private val uid = "04A1B2C3D4E5F6"
    private val server = BackendServer()
    private lateinit var app: App
    /**
     * Result of the login; its api and db are used to check what the screen changed.
     */
    private lateinit var ring: LoggedInRing

    @Before
    fun logIn() {
        app = RuntimeEnvironment.getApplication() as App
        ring = LoggedInRing.logIn(server, app, uid, app.prefs, app.database)
        RingTag.switchOnNfc(app)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** The screen as the NFC login opens it, once the ring is shown. */
    private fun open(): DeviceConfigActivity {
        // Opens the screen with the uid plus the chip type and model extras.
        val intent = Intent(app, DeviceConfigActivity::class.java)
            .putExtra("EXTRA_UID", uid).putExtra("EXTRA_SAK_TYPE", "SAK_08").putExtra("EXTRA_CHIP_MODEL", "NTAG215")
        val activity = Robolectric.buildActivity(DeviceConfigActivity::class.java, intent).setup().get()
        // A non-empty model text is taken as the sign that the ring has been shown.
        waitFor("the ring to show") { activity.binding.deviceModelText.text.isNotEmpty() }
        return activity
    }

    /**
     * Reads the ring's device row from the local database; the !! fails the test if the row is
     * gone.
     */
    private fun device() = runBlocking { ring.db.deviceDao().getByUid(uid) }!!

    /** The ring as it holds the share URL it got at login. */
    private fun ringTag() = RingTag.of(uid, device().shareUrl)

    /** What the ring holds: its URI records as URLs, an Android application record as "aar:" + package. */
    private fun records(tag: RingTag): List<String> {
        // The tag's discovery intent carries its NDEF messages; only the first message is read,
        // and !! fails the test if there is none.
        val message = tag.discoveredIntent(null).getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)!![0] as NdefMessage
        return message.records.map {
            // Android application records are external-type records whose payload is the package
            // name, so they become "aar:" plus that name; all other records are turned into their
            // URI.
            if (it.tnf == NdefRecord.TNF_EXTERNAL_TYPE) "aar:" + String(it.payload) else it.toUri().toString()
        }
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun showsTheLoggedInRing() {
        val activity = open()
        assertEquals("Ring", activity.binding.deviceModelText.text.toString())
        assertEquals("UID: $uid", activity.binding.uidText.text.toString())
    }

    @Test
    fun writesTheChosenFunctionOntoTheRingAndTheServer() {
        val activity = open()
        // The share URL before the write, kept to show that writing a function gives the ring a
        // new one.
        val oldUrl = device().shareUrl
        val tag = ringTag()
        // Turning the mode switch on and picking the memo radio sets the choice that the write
        // menu item then puts onto the ring.
        activity.binding.modeSwitch.performClick()
        activity.binding.memoRadio.performClick()
        shadowOf(activity).clickMenuItem(R.id.action_write_nfc)
        // The write menu item shows a wait dialog, and the write itself happens when the tag is
        // tapped.
        waitFor("the wait dialog") { activity.dialog?.isShowing == true }
        // tap returns the activity that received the tag, which must be this screen.
        assertEquals(activity, tag.tap(app))
        waitFor("the write") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.nfc_write_success) }
        // The row is stored first, then the choice is sent to the server.
        waitFor("the server") { runBlocking { ring.api.getDeviceFunctions(uid).body()!!.data!!.groupBFunc } == "memo" }

        assertEquals("memo", device().groupBFunc)
        val newUrl = device().shareUrl
        assertNotEquals(oldUrl, newUrl)
        // The ring ends up holding the new share URL, followed by an application record for this
        // app's package.
        assertEquals(listOf(newUrl, "aar:" + app.packageName), records(tag))
    }

    @Test
    fun leavingWithUnwrittenChangesAsks() {
        val activity = open()
        activity.binding.shareSwitch.performClick()
        // After a change that has not been written, back shows the unsaved-changes question and
        // the screen does not close.
        activity.onBackPressed()
        waitFor("the question") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = dialog().findViewById<TextView>(android.R.id.message)!!
        assertEquals(app.getString(R.string.quit_unsaved_message), message.text.toString())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun bindsTheRedPacketOntoTheRing() {
        val activity = open()
        val tag = ringTag()
        activity.binding.alipayRedpacketButton.performClick()
        // The tap must come only once the screen has a pending tag and shows its wait dialog.
        waitFor("the red packet wait dialog") { activity.hasPendingTag && activity.dialog?.isShowing == true }
        assertEquals(activity, tag.tap(app))
        waitFor("the bind") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.redpacket_bind_success) }

        val packet = runBlocking { ring.api.getActiveAlipayRedpacket().body()!!.data!! }
        // The expected URL is the value of the packet's URI record, as the server hands it out.
        val packetUrl = packet.ndefData.filterIsInstance<AlipayRedpacketRecord>().first { it.type == "URI" }.value
        // The ring gets that URL followed by an application record for a fixed package.
        assertEquals(listOf(packetUrl, "aar:com.eg.android.AlipayGphone"), records(tag))
    }

    @Test
    fun writesACustomUrlOntoTheRing() {
        val activity = open()
        val tag = ringTag()
        activity.binding.writeUrlButton.performClick()
        val input = dialog()
        // The URL field is found by searching the input dialog's window views.
        findEdit(input.window!!.decorView).setText("https://example.org/mine")
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming leaves a pending value, and the tag is tapped only once that value is set and
        // the wait dialog is showing.
        waitFor("the wait dialog") { activity.hasPendingValue && activity.dialog?.isShowing == true }
        assertEquals(activity, tag.tap(app))
        waitFor("the write") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.nfc_url_switch_success) }
        // A custom URL write leaves just that one URI record, with no application record.
        assertEquals(listOf("https://example.org/mine"), records(tag))
    }

    @Test
    fun copiesTheRingInfo() {
        val activity = open()
        activity.binding.copyInfoButton.performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        // The copied text is the model line and the uid line joined by a newline.
        assertEquals("Ring\nUID: $uid", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(app.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun opensTheShareLinkInABrowser() {
        val activity = open()
        activity.binding.openUrlButton.performClick()
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The link that is opened is the device row's current share URL.
        assertEquals(device().shareUrl, view.dataString)
    }

    @Test
    fun deactivatesTheRingAndGoesToMain() {
        val activity = open()
        activity.binding.deactivateButton.performClick()
        // Deactivation runs after the positive button of the confirm dialog.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the screen to close") { activity.isFinishing }

        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(app.getString(R.string.device_deactivated), ShadowToast.getTextOfLatestToast())
        // Deactivating removes the local device row and clears the current uid from the app's
        // preferences file.
        assertNull(runBlocking { ring.db.deviceDao().getByUid(uid) })
        assertNull(app.getSharedPreferences("obnonix_prefs", 0).getString("current_uid", null))
    }

    /**
     * Depth-first search for the first EditText under the given view.
     */
    private fun findEdit(view: android.view.View): EditText {
        if (view is EditText) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) {
                // A subtree with no text field throws, runCatching swallows that, and the loop
                // moves on to the next child. The return inside the inline lambda leaves findEdit
                // with the first field found.
                runCatching { return findEdit(view.getChildAt(i)) }
            }
        }
        // Reached for a leaf that is not a text field and for a group with no text field below it.
        throw NoSuchElementException("no text field")
    }
}
