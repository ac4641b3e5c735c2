/*
 * Drives a shortcut run whose rows, controllers, job and flags live in ShortcutExecutionSession,
 * so any instance of this screen can show it. onCreate and onNewIntent attach the screen and
 * launch ShortcutSessionRestoreCoroutine on uiScope; restoreSession renders a kept run or calls
 * loadActions, which stops the previous run, reads the actions from Room and launches
 * ShortcutExecutionCoroutine with them as session.job in the session scope. runActions walks the
 * list: waitForStart, then an inline loop, a fake-call dialog or ActionExecutor, the last possibly
 * followed by a service that is verified and then watched through its state flow. Every change
 * goes through setRow, which edits session.items and renders on whichever screen is attached; row
 * buttons reach the loops and services through InlineExecutionController objects keyed by action
 * id.
 */
package com.obnonix.app.ui.shortcut

import action.ActionHandler
import action.ActionRunState
import action.ActionStatus
import action.SaveRecord
import action.SaveStatus
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ai.task.SyncShortcutConfig
import app.model.ActionDescriber
import app.model.CountdownParams
import app.model.FakeCallParams
import app.model.GsonHolder
import app.shortcut.ShortcutRepository
import app.shortcut.action.ActionExecutor
import app.shortcut.ui.ActionAdapter
import app.shortcut.ui.ActionButtonCallback
import app.shortcut.ui.ActionCompletionCheck
import app.shortcut.ui.AudioRecorderCommandCoroutine
import app.shortcut.ui.AudioRecorderCommandTask
import app.shortcut.ui.ExecutionStatus
import app.shortcut.ui.InlineExecutionController
import app.shortcut.ui.InlineExecutionType
import app.shortcut.ui.MusicPlayerCommandCoroutine
import app.shortcut.ui.MusicPlayerCommandTask
import app.shortcut.ui.SaveStatusCheck
import app.shortcut.ui.ShortcutActionPersistCoroutine
import app.shortcut.ui.ShortcutExecutionClickListener
import app.shortcut.ui.ShortcutExecutionCoroutine
import app.shortcut.ui.ShortcutExecutionItemUiModel
import app.shortcut.ui.ShortcutInlineUiModel
import app.shortcut.ui.ShortcutInsetsListener
import app.shortcut.ui.ShortcutSessionRestoreCoroutine
import app.util.ManagedObject
import binding.ActivityShortcutExecutionBinding
import com.obnonix.app.App
import com.obnonix.app.R
import com.obnonix.app.data.local.db.entity.ShortcutActionEntity
import com.obnonix.app.service.AudioRecorderService
import com.obnonix.app.service.MusicPlayerService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import session.ShortcutExecutionSession
import java.io.File
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

/**
 * Runs the shortcut of a ring (extra uid, optional latitude/longitude): one row per action, run in their order, each
 * after its delay or at its time (status COUNTDOWN), then performed (ActionExecutor), as an inline row (timer,
 * countdown), in a foreground service (play music, record audio) or as the incoming-call screen (fake call). The run
 * lives in ShortcutExecutionSession, so leaving this screen does not end it; with
 * extra_restore_shortcut_execution_session the screen shows the run again. Stop ends the run and closes the screen.
 */
class ShortcutExecutionActivity : AppCompatActivity() {

    lateinit var binding: ActivityShortcutExecutionBinding

    /**
     * Receives a fresh copy of session.items on each render().
     */
    private lateinit var adapter: ActionAdapter

    /** The screen's own work (loading, restoring); the run itself lives in the session's scope. */
    private val uiScope: CoroutineScope = MainScope()

    /**
     * Kept on the screen that is attached when the call starts; dismissing it, including from
     * onDestroy, resumes runFakeCall through the dialog's dismiss listener.
     */
    private var callDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShortcutExecutionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title = getString(R.string.exec_title)
        binding.toolbar.setNavigationIcon(android.R.drawable.ic_menu_close_clear_cancel)
        binding.toolbar.setNavigationOnClickListener(ShortcutExecutionClickListener(this, 0))
        binding.stopButton.setOnClickListener(ShortcutExecutionClickListener(this, 1))
        // The row buttons call back into this activity; language() picks the adapter's language.
        adapter = ActionAdapter(language(), ActionButtonCallback(this, 0), ActionButtonCallback(this, 1))
        binding.actionList.layoutManager = LinearLayoutManager(this)
        binding.actionList.adapter = adapter
        val params = binding.root.layoutParams
        // The root's params may not be margin params, so they are wrapped to give the insets
        // listener a starting bottom margin.
        val margins = params as? ViewGroup.MarginLayoutParams
            ?: ViewGroup.MarginLayoutParams(params ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The listener receives the starting bottom margin and the list's bottom padding as its
        // base values.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            ShortcutInsetsListener(margins, margins.bottomMargin, this, binding.actionList.paddingBottom),
        )
        // Attached before the restore starts, so setRow and render target this screen.
        ShortcutExecutionSession.attached = this
        uiScope.launch { ShortcutSessionRestoreCoroutine(this@ShortcutExecutionActivity).run() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the intent so loadActions and restoreSession read the new uid and location
        // extras.
        setIntent(intent)
        ShortcutExecutionSession.attached = this
        uiScope.launch { ShortcutSessionRestoreCoroutine(this@ShortcutExecutionActivity).run() }
    }

    override fun onResume() {
        super.onResume()
        ShortcutExecutionSession.attached = this
        // waitUntilResumed watches this flag.
        ShortcutExecutionSession.resumed.value = true
    }

    override fun onPause() {
        super.onPause()
        // Only the attached screen clears the flag, so an older instance pausing after a newer one
        // has attached cannot mark the run as left.
        if (ShortcutExecutionSession.attached === this) {
            ShortcutExecutionSession.resumed.value = false
        }
    }

    override fun onDestroy() {
        // Cancels only the screen's own loading; session.job keeps running in the session scope.
        uiScope.cancel()
        callDialog?.dismiss()
        callDialog = null
        if (ShortcutExecutionSession.attached === this) {
            ShortcutExecutionSession.attached = null
            ShortcutExecutionSession.resumed.value = false
        }
        super.onDestroy()
    }

    // ---- loading and restoring ------------------------------------------------------------------------------------

    /** Loads the ring's actions (Room, seeded from the cloud when the phone has none) and starts a new run of them. */
    suspend fun loadActions() {
        // Without a uid nothing can be loaded, so the screen closes.
        val uid = intent.getStringExtra("uid")
        if (uid.isNullOrBlank()) {
            Toast.makeText(this, R.string.err_no_uid, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        val session = ShortcutExecutionSession
        // A new run replaces the one running; the old one ends (and marks its rows) before the new rows are made.
        session.controllers.values.forEach { it.isStopped = true }
        session.job?.cancelAndJoin()
        // Sends stop to both services, so a take still running is saved and music stops.
        stopServices()
        session.reset()
        // The hasExtra check keeps a missing coordinate as null instead of the 0.0 default.
        session.latitude = if (intent.hasExtra("latitude")) intent.getDoubleExtra("latitude", 0.0) else null
        session.longitude = if (intent.hasExtra("longitude")) intent.getDoubleExtra("longitude", 0.0) else null
        val app = application as App
        val actions = withContext(Dispatchers.IO) {
            val repository = ShortcutRepository(app, app.apiService, app.database.shortcutDao())
            SyncShortcutConfig(repository, uid)()
            // Read back from Room, so every row has its id.
            val config = repository.dao.getConfigsByUid(uid).firstOrNull()
            // Only the first config of the uid is used; its actions run in sortOrder.
            if (config == null) emptyList() else repository.dao.getActionsByConfigId(config.id).sortedBy { it.sortOrder }
        }
        val pending = getString(R.string.exec_status_pending)
        session.items = actions.map { ShortcutExecutionItemUiModel(it, ExecutionStatus.PENDING, pending, null) }.toMutableList()
        // activeUid is still unset here, so showFinished renders the finished title and Close
        // button.
        if (actions.isEmpty()) {
            Toast.makeText(this, R.string.exec_empty, Toast.LENGTH_SHORT).show()
            showFinished()
            return
        }
        session.activeUid = uid
        render()
        // Launched in the session scope so the run continues after this screen closes.
        session.job = session.scope.launch { ShortcutExecutionCoroutine(this@ShortcutExecutionActivity, actions).run() }
    }

    /** Shows the run kept in the session again; with none kept, starts one for the intent's uid. */
    suspend fun restoreSession() {
        val session = ShortcutExecutionSession
        // With no run kept, a uid extra starts a new one; without one the screen has nothing to
        // show.
        if (session.activeUid == null && session.items.isEmpty()) {
            if (intent.getStringExtra("uid") != null) {
                loadActions()
            } else {
                finish()
            }
            return
        }
        render()
    }

    // ---- the run --------------------------------------------------------------------------------------------------

    /** Runs [actions] one after the other; an action that fails is marked so and the next one runs. */
    suspend fun runActions(actions: List<ShortcutActionEntity>) {
        val session = ShortcutExecutionSession
        for ((index, action) in actions.withIndex()) {
            // Records the row the run has reached in the session.
            session.currentIndex = index
            waitForStart(index, action)
            setRow(index, ExecutionStatus.RUNNING, getString(R.string.exec_status_running), null)
            try {
                when (action.actionType) {
                    "timer" -> runTimer(index, controllerFor(index, InlineExecutionType.TIMER))
                    "countdown" -> runCountdown(index, parse(action.paramsJson, CountdownParams::class.java))
                    "fake_call" -> runFakeCall(index, parse(action.paramsJson, FakeCallParams::class.java))
                    else -> {
                        // Uses the attached screen as context when there is one, else the
                        // application context.
                        val executor = ActionExecutor(currentContext(), session.latitude, session.longitude)
                        // A null request means the action finished without a service.
                        val request = ShortcutActionPersistCoroutine(executor, action).run()
                        if (request != null) {
                            if (!startServiceAndVerify(request)) {
                                // Caught below, so the row shows the service class's simple name
                                // as the failure reason.
                                throw IllegalStateException(request.serviceClass.simpleName)
                            }
                            // Any other service class is treated as the recorder.
                            if (request.serviceClass == MusicPlayerService::class.java) {
                                runPlayMusic(index, request.id)
                            } else {
                                runRecordAudio(index, request.id)
                            }
                        } else {
                            setRow(index, ExecutionStatus.COMPLETED, getString(R.string.exec_status_completed), null)
                            if (executor.startedActivity) {
                                // The executor opened another screen, so the next action waits for
                                // the user to come back.
                                waitUntilResumed(index)
                            }
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so cancelling session.job ends the loop instead of marking the row
                // failed and going on.
                throw e
            } catch (e: Exception) {
                Log.w(TAG, "Action ${action.actionType} failed", e)
                // Falls back to the exception's class name when its message is null or blank.
                val reason = e.message?.takeIf { it.isNotBlank() } ?: e.javaClass.simpleName
                setRow(index, ExecutionStatus.FAILED, getString(R.string.exec_status_failed_reason, reason), null)
            }
        }
    }

    /** Waits for the action's start: at its time ("timed" launch) or after its delay, the row counting down. */
    private suspend fun waitForStart(index: Int, action: ShortcutActionEntity) {
        val meta = ActionDescriber.parseLaunchUi(action.paramsJson)
        // Accepts one or two digits each for hour and minute, e.g. "9:05".
        val time = Regex("^(\\d{1,2}):(\\d{1,2})$").find(meta.time.orEmpty())
        val waitMs = if (meta.mode == "timed" && time != null) {
            val now = Calendar.getInstance()
            val at = (now.clone() as Calendar).apply {
                set(Calendar.HOUR_OF_DAY, time.groupValues[1].toInt())
                set(Calendar.MINUTE, time.groupValues[2].toInt())
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                // A time not later than now, equal included, moves to the next day. Example: at
                // 14:30, "09:15" gives tomorrow 09:15, a wait of 18 h 45 min.
                if (!after(now)) add(Calendar.DAY_OF_MONTH, 1)
            }
            at.timeInMillis - now.timeInMillis
        } else {
            // Without a valid timed launch, the row waits delaySeconds.
            action.delaySeconds * 1000L
        }
        // A zero or negative wait skips the countdown row completely.
        if (waitMs <= 0) {
            return
        }
        // The deadline is kept on the monotonic clock, so wall-clock changes during the wait do
        // not move it.
        val end = SystemClock.elapsedRealtime() + waitMs
        while (true) {
            val left = end - SystemClock.elapsedRealtime()
            if (left <= 0) {
                break
            }
            val text = if (meta.mode == "timed" && time != null) {
                getString(R.string.exec_status_at, meta.time)
            } else {
                // Rounded up to whole seconds: 4200 ms left gives (4200 + 999) / 1000 * 1000 =
                // 5000, shown as 00:00:05, so 0 appears only once time is up.
                getString(R.string.exec_status_countdown, clock((left + 999) / 1000 * 1000))
            }
            setRow(index, ExecutionStatus.COUNTDOWN, text, null)
            // Sleeps at most 250 ms and never past the deadline; setRow skips unchanged rows, so
            // only a new second redraws.
            delay(minOf(left, 250L))
        }
    }

    /** Starts [request]'s service in the foreground and waits (at most 3 s) until it says it runs. */
    suspend fun startServiceAndVerify(request: ActionHandler): Boolean {
        // The session records the run id and class before the service starts.
        ShortcutExecutionSession.serviceRunId = request.id
        ShortcutExecutionSession.serviceClass = request.serviceClass
        ManagedObject.switchForegroundService(this, request.serviceClass, request.extras)
        return withTimeoutOrNull(3000) {
            // runningServiceClass is set in each service's onCreate; it is polled every 50 ms, and
            // after 3 s withTimeoutOrNull gives null, which becomes false.
            while (ManagedObject.runningServiceClass != request.serviceClass) {
                delay(50)
            }
            true
        } ?: false
    }

    /** A stopwatch row: counts while not paused, until its stop button. */
    suspend fun runTimer(index: Int, controller: InlineExecutionController) {
        var elapsed = 0L
        var last = SystemClock.elapsedRealtime()
        // Polled every 200 ms; onInlineStop sets isStopped.
        while (!controller.isStopped) {
            val status = if (controller.isPaused) R.string.exec_status_paused else R.string.exec_status_running
            setRow(index, ExecutionStatus.RUNNING, getString(status), inline(clock(elapsed), controller))
            delay(200)
            val now = SystemClock.elapsedRealtime()
            // Only ticks that end unpaused add their time; last moves on every tick, so time spent
            // paused is never counted.
            if (!controller.isPaused) {
                elapsed += now - last
            }
            last = now
        }
        setRow(index, ExecutionStatus.COMPLETED, getString(R.string.exec_status_completed), ended(clock(elapsed)))
    }

    /** A countdown row: counts down while not paused, then sounds the alert; its stop button ends it early. */
    suspend fun runCountdown(index: Int, params: CountdownParams) {
        val controller = controllerFor(index, InlineExecutionType.COUNTDOWN)
        // Example: 0 h, 5 min, 0 s gives (0 + 300 + 0) * 1000 = 300000 ms.
        var remaining = (params.hours * 3600L + params.minutes * 60L + params.seconds) * 1000L
        var last = SystemClock.elapsedRealtime()
        while (remaining > 0 && !controller.isStopped) {
            val status = if (controller.isPaused) R.string.exec_status_paused else R.string.exec_status_running
            setRow(index, ExecutionStatus.RUNNING, getString(status), inline(clock((remaining + 999) / 1000 * 1000), controller))
            // While paused, remaining stays unchanged and the loop keeps polling.
            delay(minOf(remaining, 200L))
            val now = SystemClock.elapsedRealtime()
            if (!controller.isPaused) {
                remaining -= now - last
            }
            last = now
        }
        if (controller.isStopped) {
            // Clamped at 0, since the last tick can take remaining below zero.
            setRow(index, ExecutionStatus.COMPLETED, getString(R.string.exec_status_stopped), ended(clock(maxOf(remaining, 0L))))
            return
        }
        // A reminder length outside the allowed list falls back to 3 s.
        val seconds = CountdownParams.getAllowedReminderDurations().let { allowed ->
            if (allowed.contains(params.reminderDurationSeconds)) params.reminderDurationSeconds else 3
        }
        playAlertFor(index, params.ringtone, seconds)
        setRow(index, ExecutionStatus.COMPLETED, getString(R.string.exec_status_completed), ended(clock(0)))
    }

    /** Sounds the countdown's alert [ringtone] (3 s; the row's stop button ends it early). */
    suspend fun playAlert(index: Int, ringtone: String?) {
        playAlertFor(index, ringtone, 3)
    }

    private suspend fun playAlertFor(index: Int, ringtone: String?, seconds: Int) {
        // Gets the countdown row's existing controller, since getOrPut returns the entry already
        // made for that action id.
        val controller = controllerFor(index, InlineExecutionType.COUNTDOWN)
        // Unpaused so the alert cannot be held by a pause left over from the countdown.
        controller.isPaused = false
        setRow(
            index, ExecutionStatus.RUNNING, getString(R.string.exec_status_alert),
            ShortcutInlineUiModel(true, clock(0), "", false, getString(R.string.exec_stop), true, true),
        )
        val sound = startSound(ringtone, RingtoneManager.TYPE_ALARM, looping = true)
        try {
            val end = SystemClock.elapsedRealtime() + seconds * 1000L
            // Ends after the given seconds or as soon as the row's stop button sets isStopped,
            // checked every 100 ms.
            while (!controller.isStopped && SystemClock.elapsedRealtime() < end) {
                delay(100)
            }
        } finally {
            // Runs on cancellation too, so the sound never outlives the row.
            sound()
        }
    }

    /** Waits until [MusicPlayerService] reports the end of the playlist [name], showing each state in the row. */
    suspend fun runPlayMusic(index: Int, name: String) {
        // Created now so the row's buttons find a MUSIC controller before the first state arrives.
        controllerFor(index, InlineExecutionType.MUSIC)
        val check = ActionCompletionCheck(name, this, index, null)
        // A StateFlow hands over its current value first, so a state published before collection
        // began is checked too; filterNotNull skips the initial null. The check receives the run
        // id.
        MusicPlayerService.states.filterNotNull().first { state -> matches(check, state) }
    }

    /** Waits until [AudioRecorderService] saved (or failed) the recording [name], showing each state in the row. */
    suspend fun runRecordAudio(index: Int, name: String) {
        controllerFor(index, InlineExecutionType.RECORDING)
        val check = SaveStatusCheck(name, this, index, null)
        AudioRecorderService.records.filterNotNull().first { record -> matches(check, record) }
    }

    /** Runs a Java predicate lambda such as [SaveStatusCheck] (it never suspends) on [value]. */
    private suspend fun matches(check: (Any?, Any?) -> Any?, value: Any): Boolean =
        suspendCoroutineUninterceptedOrReturn<Any?> { cont -> check(value, cont) } as Boolean

    /**
     * After handing the user to another screen: when this screen is left shortly after, waits until it is back, so
     * the next action does not run behind the other app.
     */
    suspend fun waitUntilResumed(index: Int) {
        val resumed = ShortcutExecutionSession.resumed
        // If the screen is not left within 1.5 s, nothing is awaited; if it is already not
        // resumed, this returns at once.
        withTimeoutOrNull(1500) { resumed.first { !it } } ?: return
        // Then waits with no time limit until the screen is in front again.
        resumed.first { it }
    }

    /** The incoming-call screen of a fake call: rings until answered or declined. */
    private suspend fun runFakeCall(index: Int, params: FakeCallParams) {
        // The dialog needs a screen; with none attached, the thrown message marks the row failed.
        val screen = ShortcutExecutionSession.attached ?: throw IllegalStateException(getString(R.string.exec_title))
        setRow(index, ExecutionStatus.RUNNING, getString(R.string.exec_status_ringing), null)
        val sound = startSound(params.ringtone, RingtoneManager.TYPE_RINGTONE, looping = true)
        try {
            // Both buttons have null listeners, and AlertDialog buttons dismiss by default, so
            // answer and decline both end the wait through the dismiss listener.
            suspendCancellableCoroutine { cont ->
                val dialog = AlertDialog.Builder(screen)
                    .setTitle(params.callerName.orEmpty())
                    .setMessage(R.string.exec_fake_call_incoming)
                    .setPositiveButton(R.string.exec_fake_call_answer, null)
                    .setNegativeButton(R.string.exec_fake_call_decline, null)
                    .setOnDismissListener { if (cont.isActive) cont.resume(Unit) }
                    .create()
                screen.callDialog = dialog
                // Cancelling the run dismisses the dialog; the isActive check then keeps the
                // dismiss listener from resuming a cancelled continuation.
                cont.invokeOnCancellation { dialog.dismiss() }
                dialog.show()
            }
        } finally {
            // Cleared and silenced in every case, cancellation included.
            screen.callDialog = null
            sound()
        }
        setRow(index, ExecutionStatus.COMPLETED, getString(R.string.exec_status_completed), null)
    }

    // ---- rows -----------------------------------------------------------------------------------------------------

    /** Shows a state of the playlist in its row. */
    fun updateMusicState(index: Int, state: ActionRunState) {
        val controller = controllerFor(index, InlineExecutionType.MUSIC)
        when (state.status) {
            ActionStatus.RUNNING, ActionStatus.PAUSED -> {
                // Follows the service's own pause state, correcting any earlier local toggle.
                controller.isPaused = state.status == ActionStatus.PAUSED
                val text = if (controller.isPaused) {
                    getString(R.string.exec_status_paused)
                } else {
                    // track is 0-based, so the first track of 3 is shown with 1 and 3.
                    getString(R.string.exec_status_playing, state.track + 1, state.total)
                }
                setRow(index, ExecutionStatus.RUNNING, text, inline(clock(state.elapsedMs), controller))
            }
            ActionStatus.COMPLETED -> setRow(index, ExecutionStatus.COMPLETED, getString(R.string.exec_status_completed), null)
            // A stopped playlist counts as done, not failed.
            ActionStatus.STOPPED -> setRow(index, ExecutionStatus.COMPLETED, getString(R.string.exec_status_stopped), null)
            ActionStatus.FAILED -> setRow(index, ExecutionStatus.FAILED, getString(R.string.exec_status_failed), null)
        }
    }

    /** Shows a state of the recording in its row. */
    fun updateRecordingState(index: Int, record: SaveRecord) {
        val controller = controllerFor(index, InlineExecutionType.RECORDING)
        when (record.status) {
            SaveStatus.RECORDING, SaveStatus.PAUSED -> {
                controller.isPaused = record.status == SaveStatus.PAUSED
                val text = if (controller.isPaused) R.string.exec_status_paused else R.string.exec_status_recording
                setRow(index, ExecutionStatus.RUNNING, getString(text), inline(clock(record.elapsedMs), controller))
            }
            SaveStatus.SAVED -> setRow(
                index, ExecutionStatus.COMPLETED,
                getString(R.string.exec_status_saved, File(record.path.orEmpty()).name), ended(clock(record.elapsedMs)),
            )
            SaveStatus.FAILED -> setRow(index, ExecutionStatus.FAILED, getString(R.string.exec_status_failed), null)
        }
    }

    /** Every action has run: the screen says so and Main no longer brings it back. */
    fun showFinished() {
        // With activeUid null, restoreSession renders the kept rows instead of loading again.
        ShortcutExecutionSession.activeUid = null
        ShortcutExecutionSession.attached?.render()
    }

    /** The run was stopped or broke off: the rows not done are marked cancelled. */
    fun cancelPending() {
        val session = ShortcutExecutionSession
        val cancelled = getString(R.string.exec_status_cancelled)
        // Completed and failed rows keep their state; only unfinished ones change.
        session.items.forEachIndexed { i, item ->
            if (item.status == ExecutionStatus.PENDING || item.status == ExecutionStatus.COUNTDOWN ||
                item.status == ExecutionStatus.RUNNING
            ) {
                session.items[i] = ShortcutExecutionItemUiModel.copyWith(item, ExecutionStatus.CANCELLED, cancelled, null)
            }
        }
        session.activeUid = null
        session.attached?.render()
    }

    /** Stop: ends the run (a recording is saved, the music stops) and closes the screen. */
    fun stopAndExit() {
        val session = ShortcutExecutionSession
        // Controllers are stopped before the job is cancelled, so inline loops also see the stop.
        session.controllers.values.forEach { it.isStopped = true }
        session.job?.cancel()
        // The stop command saves a recording and stops music.
        stopServices()
        session.activeUid = null
        finish()
    }

    /** The pause/resume button of the row of [actionId]. */
    fun onInlinePrimary(actionId: Int) {
        val controller = ShortcutExecutionSession.controllers[actionId] ?: return
        // Toggled locally before the service answers; the next service state sets the final value.
        controller.isPaused = !controller.isPaused
        val command = if (controller.isPaused) "pause" else "resume"
        when (controller.type) {
            // Sent from the session scope, so the command still goes out if this screen closes.
            InlineExecutionType.MUSIC -> ShortcutExecutionSession.scope.launch { MusicPlayerCommandCoroutine(command).run() }
            InlineExecutionType.RECORDING -> ShortcutExecutionSession.scope.launch { AudioRecorderCommandCoroutine(command).run() }
            // Timer and countdown rows show it at their next tick.
            else -> Unit
        }
    }

    /** The stop button of the row of [actionId]: ends that action only. */
    fun onInlineStop(actionId: Int) {
        val controller = ShortcutExecutionSession.controllers[actionId] ?: return
        // Ends timer, countdown and alert loops at their next check; for music and recording, the
        // stop command makes the service report its final state, which the wait in runPlayMusic or
        // runRecordAudio checks.
        controller.isStopped = true
        when (controller.type) {
            InlineExecutionType.MUSIC -> ShortcutExecutionSession.scope.launch { MusicPlayerCommandCoroutine("stop").run() }
            InlineExecutionType.RECORDING -> ShortcutExecutionSession.scope.launch { AudioRecorderCommandCoroutine("stop").run() }
            else -> Unit
        }
    }

    private fun stopServices() {
        // Both services are sent stop, whichever one is running.
        MusicPlayerCommandTask("stop").run()
        AudioRecorderCommandTask("stop").run()
    }

    private fun render() {
        val session = ShortcutExecutionSession
        // A fresh copy, so later in-place edits of session.items do not change the list the
        // adapter holds.
        adapter.submitList(ArrayList<Any>(session.items))
        // The title and the stop button follow whether a run is active.
        val running = session.activeUid != null
        binding.toolbar.title = getString(if (running) R.string.exec_title else R.string.exec_title_finished)
        binding.stopButton.setText(if (running) R.string.exec_stop_all else R.string.exec_close)
    }

    private fun setRow(index: Int, status: ExecutionStatus, text: String, inline: ShortcutInlineUiModel?) {
        val items = ShortcutExecutionSession.items
        // Indexes outside the current rows are ignored, e.g. when a new run has replaced the rows.
        if (index !in items.indices) {
            return
        }
        val next = ShortcutExecutionItemUiModel.copyWith(items[index], status, text, inline)
        // An unchanged row causes no render, so frequent ticks redraw only on real changes.
        if (next == items[index]) {
            return
        }
        items[index] = next
        // Renders on the attached screen, which may be a newer instance than the one running the
        // actions.
        ShortcutExecutionSession.attached?.render()
    }

    private fun controllerFor(index: Int, type: InlineExecutionType): InlineExecutionController {
        // A row without an action id uses -1 - index, e.g. row 2 gives -3.
        val id = ShortcutExecutionSession.items.getOrNull(index)?.action?.id ?: -1 - index
        // getOrPut keeps the first controller, and the type it was made with, for each id.
        return ShortcutExecutionSession.controllers.getOrPut(id) { InlineExecutionController(id, type) }
    }

    /** The inline row of a running timer, countdown, playlist or recording: its time, pause/resume and stop. */
    private fun inline(time: String, controller: InlineExecutionController): ShortcutInlineUiModel =
        ShortcutInlineUiModel(
            true, time,
            getString(if (controller.isPaused) R.string.exec_resume else R.string.exec_pause), true,
            getString(R.string.exec_stop), true, !controller.isStopped,
        )

    /** The inline row once its action ended: the last time, no buttons. */
    private fun ended(time: String): ShortcutInlineUiModel = ShortcutInlineUiModel(true, time, "", false, "", false, false)

    /** [ms] as hh:mm:ss, e.g. 00:05:00. */
    private fun clock(ms: Long): String {
        val s = ms / 1000
        // Hours are not wrapped: 3725000 ms gives 3725 s, shown as 01:02:05.
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
    }

    private fun currentContext(): Context = ShortcutExecutionSession.attached ?: applicationContext

    /**
     * Plays [ringtone] ("ringN.mp3": the raw sound ringN, else the system sound of [fallbackType]) or vibrates
     * ("vibrate_only"); "" is silent. Returns what ends it.
     */
    private fun startSound(ringtone: String?, fallbackType: Int, looping: Boolean): () -> Unit {
        val name = ringtone.orEmpty()
        if (name.isBlank()) {
            return {}
        }
        if (name == "vibrate_only") {
            val vibrator = getSystemService(Vibrator::class.java) ?: return {}
            // Waits 0 ms, vibrates 600 ms, pauses 400 ms; a repeat index of 0 loops the pattern,
            // -1 plays it once.
            val pattern = longArrayOf(0, 600, 400)
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createWaveform(pattern, if (looping) 0 else -1))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(pattern, if (looping) 0 else -1)
            }
            return { vibrator.cancel() }
        }
        // The name before the first dot is looked up as a raw resource, e.g. "ring2.mp3" looks up
        // "ring2"; 0 means no such resource.
        val raw = resources.getIdentifier(name.substringBefore('.'), "raw", packageName)
        val uri = if (raw != 0) {
            Uri.parse("android.resource://$packageName/$raw")
        } else {
            // With no raw resource, the system default of fallbackType is used; a null default
            // means silence.
            RingtoneManager.getDefaultUri(fallbackType)
        } ?: return {}
        val player = MediaPlayer()
        val stop: () -> Unit = { player.release() }
        try {
            // Played with alarm usage.
            player.setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build())
            player.setDataSource(this, uri)
            player.isLooping = looping
            player.prepare()
            player.start()
        } catch (e: Exception) {
            Log.w(TAG, "Cannot play $name", e)
            player.release()
            // A sound that cannot start is skipped silently; the run goes on.
            return {}
        }
        return stop
    }

    private fun <T> parse(json: String?, type: Class<T>): T =
        GsonHolder.getGson().fromJson(json?.takeIf { it.isNotBlank() } ?: "{}", type)

    private fun language(): String {
        val saved = (application as? App)?.prefs?.language
        // The saved language wins; otherwise a Chinese system locale gives "zh", anything else
        // "en".
        return saved ?: if (Locale.getDefault().language.startsWith("zh")) "zh" else "en"
    }

    companion object {
        private const val TAG = "ShortcutExecutionActivity"

        /** The row the run starts at. */
        @JvmField
        val initialIndex: Int = 0

        /** The static forms that the Java continuation frames call. */
        @JvmStatic
        suspend fun loadActions(activity: ShortcutExecutionActivity) = activity.loadActions()

        @JvmStatic
        suspend fun restoreSession(activity: ShortcutExecutionActivity) = activity.restoreSession()

        @JvmStatic
        suspend fun runActions(activity: ShortcutExecutionActivity, actions: List<ShortcutActionEntity>?) =
            activity.runActions(actions.orEmpty())

        @JvmStatic
        suspend fun startServiceAndVerify(activity: ShortcutExecutionActivity, request: ActionHandler?): Boolean =
            request != null && activity.startServiceAndVerify(request)
    }
}
