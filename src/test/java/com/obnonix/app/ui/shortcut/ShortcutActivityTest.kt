/*
 * Tests the shortcut editor of one ring against Room and a local backend server, starting from an
 * empty Room config each time. The cloud helper writes actions straight through the API, as
 * another phone would. open starts the editor and polls until the list shows the expected number
 * of rows with loading hidden, while add, shown and first drive the type sheet and editor sheet
 * dialogs. Every change is checked three ways: the cards as text from rows, Room's stored actions
 * from roomActions, and the cloud's from cloudActions. The cloud reads numbers back as doubles, so
 * its strings carry 40.0 where Room's JSON keeps 40.
 */
package com.obnonix.app.ui.shortcut

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.SeekBar
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.model.ShortcutActionUploadData
import app.model.UpdateShortcutConfigRequest
import app.shortcut.ui.ActionType
import app.shortcut.ui.ActionViewHolder
import com.obnonix.app.App
import com.obnonix.app.R
import com.obnonix.app.data.local.db.entity.ShortcutActionEntity
import com.obnonix.app.ui.ScreenSteps.waitFor
import kotlinx.coroutines.Dispatchers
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
 * The shortcut editor opened from the device config screen (EXTRA_UID of the ring): the ring's cloud shortcut shown on
 * a fresh phone, add from the type sheet, edit, delete and drag to reorder, each saved to Room and the cloud.
 * (The run of a shortcut is ShortcutExecutionActivityTest.)
 */
@RunWith(RobolectricTestRunner::class)
class ShortcutActivityTest {

    /**
     * Ring id used for the login, the EXTRA_UID extra and every Room and cloud lookup.
     */
    private val uid = "04A1B2C3D4E5F6"
    private val server = BackendServer()
    private lateinit var app: App
    private lateinit var ring: LoggedInRing

    @Before
    fun logIn() {
        app = RuntimeEnvironment.getApplication() as App
        // Keeps the logged-in ring, whose api is what the cloud and cloudActions helpers call.
        ring = LoggedInRing.logIn(server, app, uid, app.prefs, app.database)
        // A fresh phone: no shortcut of the ring in Room (the database outlives a test).
        runBlocking(Dispatchers.IO) { app.database.shortcutDao().deleteConfigsByUid(uid) }
    }

    @After
    fun stop() = server.stop()

    /** Stores the ring's shortcut in the cloud only (type, params, delay), as another phone would have saved it. */
    private fun cloud(vararg actions: Triple<String, Map<String, Any>, Int>) = runBlocking(Dispatchers.IO) {
        // The list index becomes the sort order (the first Triple gets 0, the next 1), and each
        // Triple's third value is the delay in seconds.
        val upload = actions.mapIndexed { i, a -> ShortcutActionUploadData(a.first, a.second, i, a.third) }
        // Fails the test at once if the cloud refuses the upload, before the editor is ever
        // opened.
        check(ring.api.updateShortcutConfig(UpdateShortcutConfigRequest(uid, "default", upload)).isSuccessful)
    }

    /** The cloud's actions: "type params delay" in their order. */
    private fun cloudActions(): List<String> = runBlocking(Dispatchers.IO) {
        // Sorted by sortOrder, so the strings follow the stored order whatever order the API
        // returns them in.
        ring.api.getShortcutConfig(uid).body()!!.data!!.actions
            .sortedBy { it.sortOrder }.map { "${it.actionType} ${it.params} ${it.delaySeconds}" }
    }

    /** Room's actions of the ring: "sortOrder type params delay" in their order. */
    private fun roomActions(): List<String> = runBlocking(Dispatchers.IO) {
        val dao = app.database.shortcutDao()
        // A ring with no config row yet gives an empty list rather than an error.
        val config = dao.getConfigsByUid(uid).firstOrNull() ?: return@runBlocking emptyList()
        dao.getActionsByConfigId(config.id).sortedBy { it.sortOrder }
            .map { "${it.sortOrder} ${it.actionType} ${it.paramsJson} ${it.delaySeconds}" }
    }

    /** Opens the editor as DeviceConfigActivity.startActivityWithUid does and waits for [rows] rows. */
    private fun open(rows: Int): ShortcutActivity {
        val intent = Intent(app, ShortcutActivity::class.java).putExtra("EXTRA_UID", uid)
        val screen = Robolectric.buildActivity(ShortcutActivity::class.java, intent).setup().get()
        // The count and a hidden loading view are checked together, so open(0) waits for loading
        // to end instead of returning on the empty list seen before it.
        waitFor("$rows rows") { rows(screen).size == rows && screen.binding.loadingView.visibility == View.GONE }
        return screen
    }

    /**
     * A row that is not laid out gives null here, and the cast then fails.
     */
    private fun holder(screen: ShortcutActivity, position: Int) =
        screen.binding.recyclerView.findViewHolderForAdapterPosition(position) as ActionViewHolder

    /** The cards: "title | detail | delay label" (the label empty when hidden). */
    private fun rows(screen: ShortcutActivity): List<String> = (0 until screen.adapter.itemCount).map {
        val b = holder(screen, it).binding
        // A hidden delay label counts as empty, so rows without a delay end with a bare separator.
        val delay = if (b.txtDelay.visibility == View.VISIBLE) b.txtDelay.text.toString().trim() else ""
        "${b.txtActionTitle.text} | ${b.txtDetail.text} | $delay"
    }

    /** The content of the latest dialog shown (a sheet is a dialog fragment). */
    private fun shown(): View {
        // Idles first so a dialog fragment shown by the last click is on screen.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        return dialog.window!!.decorView
    }

    /** FAB, then the type's row in the type sheet: the editor sheet for a new action of [type]. */
    private fun add(screen: ShortcutActivity, type: ActionType): View {
        screen.binding.fab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val types = shown().first(RecyclerView::class.java)
        // Relies on the type sheet listing types in ActionType's declaration order, so that the
        // ordinal is the adapter position.
        types.findViewHolderForAdapterPosition(type.ordinal)!!.itemView.performClick()
        return shown()
    }

    private fun <T : View> View.first(type: Class<T>): T {
        // Depth-first search for the first view of the given type, starting with this view itself.
        if (type.isInstance(this)) return type.cast(this)!!
        if (this is android.view.ViewGroup) for (i in 0 until childCount) {
            runCatching { return getChildAt(i).first(type) }
        }
        // Reached only when neither this view nor any descendant matches; a parent's runCatching
        // then moves on to its next child.
        throw NoSuchElementException(type.simpleName)
    }

    @Test
    fun showsTheCloudShortcutOnAFreshPhone() {
        // 3725 s is 1 h 2 min 5 s (3600 + 120 + 5), the label expected on the first card; a delay
        // of 0 shows no label.
        cloud(
            Triple("set_volume", mapOf("volume" to 60), 3725),
            Triple("open_url", mapOf("url" to "https://example.org"), 0),
        )
        val screen = open(2)
        assertEquals(
            listOf("Set volume | Volume 60% | Delay: 1h 2min 5s", "Open link | https://example.org | "),
            rows(screen),
        )
        val icon = holder(screen, 0).binding.imgActionIcon.drawable
        assertEquals(ActionType.SET_VOLUME.iconRes, shadowOf(icon).createdFromResId)
        // Opening the editor on a fresh phone copies both cloud actions into Room.
        assertEquals(2, roomActions().size)
    }

    @Test
    fun addsActionsFromTheTypeSheet() {
        val screen = open(0)
        assertEquals(View.VISIBLE, screen.binding.emptyView.visibility)

        var form = add(screen, ActionType.SET_VOLUME)
        form.first(SeekBar::class.java).progress = 40
        // Choosing delay mode; 1 minute 30 seconds is stored as 90 delay seconds.
        form.findViewById<View>(R.id.rb_delay).performClick()
        form.findViewById<NumberPicker>(R.id.picker_minutes).value = 1
        form.findViewById<NumberPicker>(R.id.picker_seconds).value = 30
        form.findViewById<View>(R.id.btn_save).performClick()
        // Each save is awaited in the cloud before the next add, so the two actions keep this
        // order.
        waitFor("the volume action in the cloud") { cloudActions().size == 1 }

        form = add(screen, ActionType.OPEN_URL)
        form.findViewById<View>(R.id.container_form).first(EditText::class.java).setText("https://example.org")
        // Timed mode at 07:30 is kept in params under _launch_ui with its time, and its delay
        // seconds stay 0.
        form.findViewById<View>(R.id.rb_time).performClick()
        form.findViewById<TimePicker>(R.id.tp_time).apply { hour = 7; minute = 30 }
        form.findViewById<View>(R.id.btn_save).performClick()
        waitFor("both actions in the cloud") { cloudActions().size == 2 }

        assertEquals(listOf("Set volume | Volume 40% | Delay: 1min 30s", "Open link | https://example.org | At 07:30"), rows(screen))
        // Room keeps params as JSON text with the launch mode added, and sort orders 0 and 1 in
        // the order of adding.
        assertEquals(
            listOf(
                """0 set_volume {"volume":40,"_launch_ui":{"mode":"delay"}} 90""",
                """1 open_url {"url":"https://example.org","_launch_ui":{"mode":"timed","time":"07:30"}} 0""",
            ),
            roomActions(),
        )
        assertEquals(
            listOf(
                "set_volume {volume=40.0, _launch_ui={mode=delay}} 90",
                "open_url {url=https://example.org, _launch_ui={mode=timed, time=07:30}} 0",
            ),
            cloudActions(),
        )
    }

    @Test
    fun editsAnAction() {
        cloud(Triple("set_volume", mapOf("volume" to 60), 0))
        val screen = open(1)
        holder(screen, 0).binding.btnEditAction.performClick()
        val form = shown()
        form.first(SeekBar::class.java).progress = 80
        form.findViewById<View>(R.id.btn_save).performClick()
        // The cloud action had no _launch_ui; saving from the editor adds immediate mode, since
        // neither delay nor time was chosen.
        waitFor("the new volume in the cloud") { cloudActions() == listOf("set_volume {volume=80.0, _launch_ui={mode=immediate}} 0") }
        assertEquals(listOf("Set volume | Volume 80% | "), rows(screen))
        assertEquals(listOf("""0 set_volume {"volume":80,"_launch_ui":{"mode":"immediate"}} 0"""), roomActions())
    }

    @Test
    fun deletesAnActionAfterConfirming() {
        cloud(
            Triple("set_volume", mapOf("volume" to 60), 0),
            Triple("open_url", mapOf("url" to "https://example.org"), 0),
            Triple("call", mapOf("phone" to "10086"), 0),
        )
        val screen = open(3)
        // Deletes the middle row, at position 1.
        holder(screen, 1).binding.btnDeleteAction.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the deletion in the cloud") { cloudActions().size == 2 }
        // Untouched actions keep their params without any _launch_ui.
        assertEquals(listOf("set_volume {volume=60.0} 0", "call {phone=10086} 0"), cloudActions())
        assertEquals(listOf("Set volume | Volume 60% | ", "Call | 10086 | "), rows(screen))
        // Room's sort orders are renumbered to 0 and 1 once the middle action is gone.
        assertEquals(listOf(0, 1), roomActions().map { it.substringBefore(' ').toInt() })
    }

    @Test
    fun dragReordersRowsAddedInThisVisitAndSaves() {
        cloud(Triple("set_volume", mapOf("volume" to 60), 0))
        val screen = open(1)
        // Rows added in this visit (each saved at once), then the last one dragged to the top.
        for (type in listOf(ActionType.TIMER, ActionType.RANDOM_NUMBER, ActionType.VIBRATE_MODE)) {
            // Saved with the sheet's defaults; each add is awaited in the cloud, so the order
            // becomes volume, timer, random number, vibrate mode.
            add(screen, type).findViewById<View>(R.id.btn_save).performClick()
            waitFor("${type.key} in the cloud") { cloudActions().any { it.startsWith(type.key) } }
        }
        // Waits until every row has a stored id other than 0 and the fourth row is laid out, since
        // the drag starts from that row's holder.
        waitFor("the rows' stored ids") {
            (screen.viewModel.mutableActions.value as List<*>).none { (it as ShortcutActionEntity).id == 0 } &&
                screen.binding.recyclerView.findViewHolderForAdapterPosition(3) != null
        }
        val now = SystemClock.uptimeMillis()
        // A touch-down on the last row's drag handle starts the drag.
        holder(screen, 3).binding.imgDragHandle
            .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        val helper = screen.adapter.dataObserver
        // dragTo(0) must return 0, with the dragged row now at position 0.
        assertEquals(0, helper.dragTo(0))
        helper.drop()
        waitFor("the new order in the cloud") { cloudActions().first().startsWith("vibrate_mode") }
        // Moving the last of four rows to the top shifts the other three down one place.
        val order = listOf("vibrate_mode", "set_volume", "timer", "random_number")
        assertEquals(order, cloudActions().map { it.substringBefore(' ') })
        // Room's sort orders follow the new order, 0 to 3.
        assertEquals(order.mapIndexed { i, type -> "$i $type" }, roomActions().map { it.split(' ').take(2).joinToString(" ") })
    }
}
