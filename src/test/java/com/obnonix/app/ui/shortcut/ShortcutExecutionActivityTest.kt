/*
 * Runs a ring's stored shortcut through ShortcutExecutionActivity under Robolectric and checks
 * what each action leaves behind. Each test saves actions with [store] and starts the screen with
 * [run] or by hand. It then drives the main looper, the started services and the started screens
 * through [waitFor] until the screen or ShortcutExecutionSession reaches the expected state.
 * ShortcutExecutionSession holds static state, so [stop] cancels its job and clears its fields
 * after each test. Rows are read back as "title: status" strings, so expected values are built
 * with [row] from the same string resources the screen uses.
 */
package com.obnonix.app.ui.shortcut

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import app.ai.task.SaveShortcutActions
import app.shortcut.ShortcutRepository
import app.shortcut.ui.ActionType
import com.obnonix.app.App
import com.obnonix.app.MainActivity
import com.obnonix.app.R
import com.obnonix.app.data.local.db.entity.ShortcutActionEntity
import com.obnonix.app.service.AudioRecorderService
import com.obnonix.app.ui.runtime.FortuneActivity
import com.obnonix.app.ui.runtime.RandomNumberActivity
import device.ShadowRecorder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import session.ShortcutExecutionSession
import stubs.server.BackendServer
import stubs.server.LoggedInRing
import java.io.File
import java.time.Duration

/**
 * A ring's stored shortcut run as the app starts it (extra uid): its actions one after the other, stop, the run
 * coming back on Main's resume, and what the action types do (open a screen or change a system setting).
 */
@RunWith(RobolectricTestRunner::class)
class ShortcutExecutionActivityTest {

    /**
     * The ring's UID, used for the login, the stored shortcut, the "uid" extra and the session
     * checks.
     */
    private val uid = "04A1B2C3D4E5F6"
    private val server = BackendServer()
    private lateinit var app: App

    /** The screens the run started, in the order it started them. */
    private val started = mutableListOf<Intent>()

    @Before
    fun logIn() {
        app = RuntimeEnvironment.getApplication() as App
        // Logs the ring in against this test's server with the app's own prefs and database, which
        // [store] and the screen then use.
        LoggedInRing.logIn(server, app, uid, app.prefs, app.database)
    }

    @After
    fun stop() {
        // The run of this test ends here, not in the next one.
        ShortcutExecutionSession.job?.cancel()
        // Idling lets the work that the cancellation posts to the main looper run before the
        // session fields are cleared.
        shadowOf(Looper.getMainLooper()).idle()
        // The session is an object kept across tests in the same process, so its fields are reset
        // here by hand.
        ShortcutExecutionSession.activeUid = null
        ShortcutExecutionSession.attached = null
        ShortcutExecutionSession.reset()
        server.stop()
    }

    /** Saves the ring's shortcut as the editor does (Room and the cloud); each action is (type, params JSON). */
    private fun store(vararg actions: Pair<String, String>) = runBlocking {
        // Built on each call over the app's own API client and DAO, the same objects the screen
        // reads the shortcut back from.
        val repository = ShortcutRepository(app, app.apiService, app.database.shortcutDao())
        // Each pair becomes an entity with its numeric fields left at 0; runBlocking returns only
        // once the save has finished, so the screen started next sees the actions.
        SaveShortcutActions(repository, uid, actions.map { ShortcutActionEntity(0, 0, it.first, it.second, 0, 0) })()
    }

    private fun run(fill: Intent.() -> Unit = {}): ShortcutExecutionActivity {
        // The uid extra names the ring whose stored shortcut runs.
        val intent = Intent(app, ShortcutExecutionActivity::class.java).putExtra("uid", uid)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // fill lets a test add its own extras, such as a location, before the screen is built.
        intent.fill()
        // setup() runs create, start and resume, so the screen is resumed when this returns.
        return Robolectric.buildActivity(ShortcutExecutionActivity::class.java, intent).setup().get()
    }

    /** The rows on screen: "title: status". */
    private fun rows(activity: ShortcutExecutionActivity): List<String> {
        val list = activity.binding.actionList
        // Reads only the child views the list currently holds, joining each row's heading and
        // status; an empty list gives an empty result.
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.tv_heading).text.toString() + ": " +
                it.findViewById<TextView>(R.id.tv_action_status).text
        }
    }

    /**
     * Builds the expected text from the type's title resource, for example the timer's title
     * followed by ": Running".
     */
    private fun row(type: ActionType, status: String) = app.getString(type.titleRes) + ": " + status

    /** The screen says the shortcut finished and shows its rows. */
    private fun finished(activity: ShortcutExecutionActivity) =
        activity.binding.toolbar.title == app.getString(R.string.exec_title_finished) && rows(activity).isNotEmpty()

    /**
     * One controller per service class name, kept between calls so that a later start of the same
     * service reaches the same instance.
     */
    private val services = mutableMapOf<String, ServiceController<out Service>>()

    /** The system's part: creates and starts each started service, destroys each stopped one. */
    private fun runServices() {
        // Drains the started-service queue: generateSequence stops at the first null, and a class
        // is created only the first time it appears; each start then gets startCommand with flags
        // 0 and start id 1.
        generateSequence { shadowOf(app).nextStartedService }.forEach {
            services.getOrPut(it.component!!.className) {
                Robolectric.buildService(Class.forName(it.component!!.className).asSubclass(Service::class.java), it).create()
            }.withIntent(it).startCommand(0, 1)
        }
        // A stopService call destroys and forgets the controller, so a later start creates a new
        // one.
        generateSequence { shadowOf(app).nextStoppedService }.forEach { services.remove(it.component!!.className)?.destroy() }
        // Services that called stopSelf are destroyed and dropped in the same way.
        services.values.removeIf { c -> shadowOf(c.get()).isStoppedBySelf.also { if (it) c.destroy() } }
    }

    /** Runs the main looper (its clock 100 ms a step) while Room and the backend work, until [done] (at most 20 s). */
    private fun waitFor(what: String, onStart: (Intent) -> Unit = {}, done: () -> Boolean) {
        // The 20 s limit is wall-clock time, while each loop step moves the looper's clock 100 ms,
        // so a 2 s countdown takes about 20 steps.
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            runServices()
            // Started screens are drained each step, reversed, added to [started] and passed to
            // onStart while the run is still at that point.
            generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed().forEach {
                started += it
                onStart(it)
            }
            // done is checked after the step's services and screens are handled, so it sees their
            // effects.
            if (done()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // A short real sleep gives Room and network threads time between steps.
            Thread.sleep(5)
        }
    }

    @Test
    fun runsTheStoredActionsInOrder() {
        // A setting, a URL screen, a 2 s countdown and a screen with extras, in that order.
        store(
            "set_volume" to """{"volume":60}""",
            "open_url" to """{"url":"https://example.org"}""",
            "countdown" to """{"hours":0,"minutes":0,"seconds":2,"ringtone":"","reminderDurationSeconds":3}""",
            "random_number" to """{"groups":2,"digits":3}""",
        )
        val audio = app.getSystemService(AudioManager::class.java)
        // The music volume starts at 0, so a nonzero volume later shows that set_volume had
        // already run.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
        val activity = run()
        // What had run when each screen was started.
        val seen = mutableListOf<String>()
        // For each started screen, records its class name (or the URL when the intent has no
        // component), the music volume at that moment, and the third row, which is the countdown.
        waitFor("every action to run", onStart = {
            seen += "${it.component?.className ?: it.dataString} ${audio.getStreamVolume(AudioManager.STREAM_MUSIC)} " +
                rows(activity).getOrNull(2)
        }) { finished(activity) }

        assertEquals(
            listOf(
                row(ActionType.SET_VOLUME, "Done"), row(ActionType.OPEN_URL, "Done"),
                row(ActionType.COUNTDOWN, "Done"), row(ActionType.RANDOM_NUMBER, "Done"),
            ),
            rows(activity),
        )
        // The expected level is 60 percent of the maximum, rounded to nearest: with a maximum of
        // 15, (900 + 50) / 100 = 9.
        val volume = (60 * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) + 50) / 100
        // The URL opened after the volume changed and while the countdown still waited; the number
        // screen opened only after the countdown was done.
        assertEquals(
            listOf(
                "https://example.org $volume " + row(ActionType.COUNTDOWN, "Waiting"),
                "${RandomNumberActivity::class.java.name} $volume " + row(ActionType.COUNTDOWN, "Done"),
            ),
            seen,
        )
        // started[1] is the random-number screen; its groups and digits come from the params, 2
        // and 3.
        assertEquals(listOf(2, 3), listOf(started[1].getIntExtra("extra_groups", 0), started[1].getIntExtra("extra_digits", 0)))
        // A finished run clears the active uid.
        assertNull(ShortcutExecutionSession.activeUid)
    }

    @Test
    fun stopEndsTheRunAndClosesTheScreen() {
        // The timer stays Running on the first action, so the URL action is still pending when
        // stop is pressed.
        store("timer" to "{}", "open_url" to """{"url":"https://example.org"}""")
        val activity = run()
        waitFor("the timer to run") { rows(activity).firstOrNull() == row(ActionType.TIMER, "Running") }
        // While the run is busy, the button offers to stop all.
        assertEquals(app.getString(R.string.exec_stop_all), activity.binding.stopButton.text.toString())

        activity.binding.stopButton.performClick()
        // Three seconds of looper time let the stop take effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(activity.isFinishing)
        assertNull(ShortcutExecutionSession.activeUid)
        // Both the running action and the pending action end as Cancelled.
        assertEquals(
            listOf(row(ActionType.TIMER, "Cancelled"), row(ActionType.OPEN_URL, "Cancelled")),
            rows(activity),
        )
        // The queue was drained by the last waitFor step, so a null here means the URL action
        // never started a screen.
        assertNull("the URL after the stop was opened", shadowOf(app).nextStartedActivity)
    }

    @Test
    @Config(shadows = [ShadowRecorder::class])
    fun recordAndMusicRowsRunInTheirServices() {
        val song = Uri.fromFile(File(app.filesDir, "song.mp3").apply { writeBytes(ByteArray(64)) })
        // The 64-byte file is given a 4000 ms media length and 0 ms preparation, so
        // ShadowMediaPlayer can play it to its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, song), ShadowMediaPlayer.MediaInfo(4000, 0))
        // The recording comes first, then the song, then a setting that runs once the music ends.
        store("record_audio" to "{}", "play_music" to """{"files":["$song"]}""", "set_volume" to """{"volume":60}""")
        val activity = run()
        // button(row, id) finds a view by id inside a row; status(row) is the text after ": ", or
        // null while the row is missing.
        val button = { row: Int, id: Int -> activity.binding.actionList.getChildAt(row).findViewById<TextView>(id) }
        val status = { row: Int -> rows(activity).getOrNull(row)?.substringAfter(": ") }

        // The time has the fixed-width form "HH:MM:SS", so string comparison orders it as time:
        // "00:00:03" >= "00:00:02".
        waitFor("the recording's time") { status(0) == "Recording" && button(0, R.id.tv_action_time).text.toString() >= "00:00:02" }
        // The primary button toggles pause and resume; the stop button ends the recording, and the
        // run moves on to the music.
        button(0, R.id.btn_inline_primary).performClick()
        waitFor("the recording to pause") { status(0) == "Paused" }
        button(0, R.id.btn_inline_primary).performClick()
        waitFor("the recording to resume") { status(0) == "Recording" }
        button(0, R.id.btn_inline_stop).performClick()
        // "Playing 1 / 1" is the first and only file in the list.
        waitFor("the music to play") { status(1) == "Playing 1 / 1" }
        // The recording is saved where the recorder wrote it.
        val recording = File(AudioRecorderService.records.value!!.path!!)
        // The first row keeps the saved file's name after the run has moved on.
        assertEquals("Saved: " + recording.name, status(0))
        // The saved bytes are exactly what ShadowRecorder wrote.
        assertArrayEquals(ShadowRecorder.HEADER, recording.readBytes())

        button(1, R.id.btn_inline_primary).performClick()
        waitFor("the music to pause") { status(1) == "Paused" }
        // Resuming lets the 4000 ms song finish, after which set_volume runs.
        button(1, R.id.btn_inline_primary).performClick()
        // The music plays to its end; then the next action runs.
        waitFor("every action to run") { finished(activity) }
        assertEquals(listOf("Saved: " + recording.name, "Done", "Done"), rows(activity).map { it.substringAfter(": ") })
    }

    @Test
    fun aRunningShortcutComesBackOnMainsResume() {
        store("timer" to "{}")
        // Built by hand and kept as a controller, so it can be taken through pause, stop and
        // destroy below.
        val first = Robolectric.buildActivity(
            ShortcutExecutionActivity::class.java,
            Intent(app, ShortcutExecutionActivity::class.java).putExtra("uid", uid),
        ).setup()
        waitFor("the timer to count") { rows(first.get()).firstOrNull() == row(ActionType.TIMER, "Running") }
        // Kept so the test can later show that the reopened screen is attached to this same job.
        val run = ShortcutExecutionSession.job
        // The user leaves the screen; the run goes on.
        first.pause().stop().destroy()
        // Five seconds pass on the looper clock with no screen open, while the timer keeps
        // counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        // commit writes synchronously, so the value is in place when MainActivity is set up right
        // after.
        app.prefs.prefs.edit().putInt("accepted_privacy_policy_version", 1).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // MainActivity starts the execution screen by itself during setup, with the restore extra
        // set.
        val reopen = shadowOf(main).nextStartedActivity
        assertEquals(ShortcutExecutionActivity::class.java.name, reopen.component!!.className)
        assertTrue(reopen.getBooleanExtra("extra_restore_shortcut_execution_session", false))

        // The reopened screen is built from exactly the intent that Main started.
        val back = Robolectric.buildActivity(ShortcutExecutionActivity::class.java, reopen).setup().get()
        waitFor("the rows to show again") { rows(back).isNotEmpty() }
        assertEquals(listOf(row(ActionType.TIMER, "Running")), rows(back))
        // The same run, its timer still counting (not started again at 00:00:00).
        assertSame(run, ShortcutExecutionSession.job)
        val time = back.binding.actionList.getChildAt(0).findViewById<TextView>(R.id.tv_action_time).text.toString()
        // At least the 5 s that passed while no screen was open.
        assertTrue(time, time >= "00:00:05")
        assertEquals(uid, ShortcutExecutionSession.activeUid)
    }

    @Test
    fun screenTypesOpenTheirScreenAndSettingTypesChangeTheSystem() {
        // Two setting types and three screen types; the sms action also sends the location.
        store(
            "vibrate_mode" to """{"mode":"on"}""",
            "dnd_mode" to """{"mode":"on"}""",
            "call" to """{"phone":"10086"}""",
            "sms" to """{"phone":"10086","content":"Here","send_location":true,"map_type":"google"}""",
            "fortune" to """{"birthday":"1990-05-01"}""",
        )
        val notifications = app.getSystemService(NotificationManager::class.java)
        // Changing the interruption filter needs notification policy access, which is granted here
        // so dnd_mode can take effect.
        shadowOf(notifications).setNotificationPolicyAccessGranted(true)
        // These location extras are what the sms action writes into its body.
        val activity = run { putExtra("latitude", 31.25).putExtra("longitude", 121.5) }
        waitFor("every action to run") { finished(activity) }
        // substringAfterLast takes the status even if a title contains ": ".
        assertEquals(List(5) { "Done" }, rows(activity).map { it.substringAfterLast(": ") })

        // The system-setting types change the framework's state and open nothing ...
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, app.getSystemService(AudioManager::class.java).ringerMode)
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, notifications.currentInterruptionFilter)
        // ... the screen types each open theirs.
        assertEquals(
            listOf("${Intent.ACTION_DIAL} tel:10086", "${Intent.ACTION_SENDTO} smsto:10086", "null ${FortuneActivity::class.java.name}"),
            started.map { "${it.action} ${it.dataString ?: it.component?.className}" },
        )
        // The body is the content, a new line, and a Google Maps link built from the latitude and
        // longitude extras.
        assertEquals("Here\nMy location: https://maps.google.com/?q=31.25,121.5", started[1].getStringExtra("sms_body"))
        assertEquals("1990-05-01", started[2].getStringExtra("extra_birthday"))
    }
}
