/*
 * Records one microphone take at a time into a timestamped .m4a file and publishes its progress as
 * SaveRecord values in the shared records flow, tagged with the run id from the start intent.
 * onStartCommand first saves any take still running, then start() builds and starts a
 * MediaRecorder and launches a one-second ticker on the main-thread scope. command() pauses,
 * resumes or saves, and save() stops the recorder and reports SAVED or FAILED. Recorded time is
 * split between recordedMs (closed segments) and startedAt (the open one), which elapsed() adds
 * up. onCreate registers the service in instance and ManagedObject, which startServiceAndVerify
 * polls.
 */
package com.obnonix.app.service

import action.SaveRecord
import action.SaveStatus
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.MediaRecorder
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.os.SystemClock
import android.util.Log
import app.util.ManagedObject
import com.obnonix.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/**
 * Records from the microphone for a record_audio action, in the foreground, into an AAC file in the app's music
 * folder. It reports the recording under the run id it was started with ([records]), every second while it runs;
 * commands (pause, resume, stop = save) reach it through AudioRecorderCommandTask.
 */
class AudioRecorderService : Service() {

    /**
     * Set only after prepare() and start() succeeded, and cleared at the top of save(), so
     * non-null means a take is running or paused.
     */
    private var recorder: MediaRecorder? = null
    /**
     * While null, report() drops every status, so nothing is published outside a run.
     */
    private var runId: String? = null
    private var file: File? = null
    private var paused = false
    /**
     * Milliseconds recorded in segments that are already closed by a pause or by save().
     */
    private var recordedMs = 0L
    /**
     * elapsedRealtime() at the start of the open segment; it is reset on each resume.
     */
    private var startedAt = 0L
    /**
     * Main dispatcher, so ticker reports run on the same thread as command() and the lifecycle
     * callbacks.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var ticker: Job? = null

    /**
     * Started only, never bound; commands reach it through instance.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        // startServiceAndVerify waits until runningServiceClass equals this class.
        ManagedObject.foregroundService = this
        ManagedObject.runningServiceClass = AudioRecorderService::class.java
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Goes foreground before the extra is checked, so even an intent without a run id
        // satisfies the foreground start.
        startShortcutForeground(
            this, NOTIFICATION_ID, R.string.exec_notification_recording, android.R.drawable.ic_btn_speak_now,
            ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE,
        )
        val id = intent?.getStringExtra(EXTRA_ID)
        if (id == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        // A second start while recording saves the old take under its old run id; stop = false
        // keeps the service alive for the new one.
        if (runId != null) {
            save(stop = false)
        }
        runId = id
        start()
        return START_NOT_STICKY
    }

    private fun start() {
        // getExternalFilesDir returns null when shared storage is unavailable, so the app-internal
        // recordings folder is used instead.
        val dir = getExternalFilesDir(Environment.DIRECTORY_MUSIC) ?: File(filesDir, "recordings")
        dir.mkdirs()
        val name = "recording_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".m4a"
        val target = File(dir, name)
        // The Context constructor exists from API 31; older releases use the deprecated
        // no-argument form.
        val next = if (Build.VERSION.SDK_INT >= 31) MediaRecorder(this) else @Suppress("DEPRECATION") MediaRecorder()
        try {
            next.setAudioSource(MediaRecorder.AudioSource.MIC)
            next.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            next.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            next.setAudioSamplingRate(44100)
            next.setAudioEncodingBitRate(128000)
            next.setOutputFile(target.path)
            // MediaRecorder must be configured, then prepared, then started, in this order.
            next.prepare()
            next.start()
        } catch (e: Exception) {
            Log.w(TAG, "Cannot record", e)
            next.release()
            target.delete()
            // Reported before runId is cleared, because report() needs the id to publish.
            report(SaveStatus.FAILED)
            runId = null
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
            return
        }
        // Fields are set only after a successful start, so a failed start leaves no recorder for
        // command() or save().
        recorder = next
        file = target
        paused = false
        recordedMs = 0L
        startedAt = SystemClock.elapsedRealtime()
        report(SaveStatus.RECORDING)
        // Republishes RECORDING each second so the row's time advances; while paused nothing new
        // is sent.
        ticker = scope.launch {
            while (isActive) {
                delay(1000)
                if (!paused) {
                    report(SaveStatus.RECORDING)
                }
            }
        }
    }

    /**
     * Example: after a pause at 5 s, recordedMs is 5000; 3 s after resuming this returns 5000 +
     * 3000 = 8000.
     */
    private fun elapsed(): Long = recordedMs + if (paused || recorder == null) 0L else SystemClock.elapsedRealtime() - startedAt

    /** pause, resume or stop (which saves) the recording. */
    fun command(command: String) {
        // With no recorder every command is ignored, stop included.
        val current = recorder ?: return
        when (command) {
            COMMAND_PAUSE -> if (!paused) {
                current.pause()
                // Must run before paused is set, since elapsed() counts the open segment only
                // while not paused.
                recordedMs = elapsed()
                paused = true
                report(SaveStatus.PAUSED)
            }
            COMMAND_RESUME -> if (paused) {
                current.resume()
                // Opens a new segment; the paused time is never counted.
                startedAt = SystemClock.elapsedRealtime()
                paused = false
                report(SaveStatus.RECORDING)
            }
            COMMAND_STOP -> save()
        }
    }

    private fun save(stop: Boolean = true) {
        // Cancelled first, so no late RECORDING can follow the final SAVED or FAILED.
        ticker?.cancel()
        ticker = null
        val current = recorder
        val target = file
        // Taken while the recorder is still set, so the open segment is included.
        val total = elapsed()
        recorder = null
        var saved = false
        if (current != null) {
            saved = try {
                current.stop()
                true
            } catch (e: RuntimeException) {
                // Nothing was recorded (stopped at once): the file is unusable.
                Log.w(TAG, "Recording not saved", e)
                false
            }
            // Released whether stop() worked or not.
            current.release()
        }
        // A take that could not be stopped is removed so no broken file is left behind.
        if (!saved) {
            target?.delete()
        }
        // With recorder now null, elapsed() returns recordedMs, so this makes the final report
        // carry the full length.
        recordedMs = total
        // The path is sent only with SAVED.
        report(if (saved) SaveStatus.SAVED else SaveStatus.FAILED, if (saved) target?.path else null)
        runId = null
        file = null
        if (stop) {
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
        }
    }

    private fun report(status: SaveStatus, path: String? = null) {
        val id = runId ?: return
        records.value = SaveRecord(id, status, elapsed(), path)
    }

    override fun onDestroy() {
        if (runId != null) {
            // A take still running when the service dies is saved; stop = false because the
            // service is already ending.
            save(stop = false)
        }
        scope.cancel()
        // Cleared only if no other service has taken these slots since.
        if (ManagedObject.foregroundService === this) {
            ManagedObject.foregroundService = null
            ManagedObject.runningServiceClass = null
        }
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }

    companion object {
        private const val TAG = "AudioRecorderService"
        /**
         * Also used as the PendingIntent request code in startShortcutForeground; it differs from
         * the music service's id.
         */
        private const val NOTIFICATION_ID = 0x5302
        const val EXTRA_ID = "extra_run_id"
        const val COMMAND_PAUSE = "pause"
        const val COMMAND_RESUME = "resume"
        const val COMMAND_STOP = "stop"

        /** Where recorder commands run: the main thread, as the recorder's own calls. */
        @JvmField
        val recorderStateStore: CoroutineContext = Dispatchers.Main

        /** The last state of the last recording (null before the first). */
        @JvmField
        val records: MutableStateFlow<SaveRecord?> = MutableStateFlow(null)

        /** The running service, if any. */
        @JvmStatic
        var instance: AudioRecorderService? = null
            private set
    }
}
