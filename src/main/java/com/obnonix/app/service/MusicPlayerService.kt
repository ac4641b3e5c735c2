/*
 * Plays a list of URI strings from the start intent one at a time with MediaPlayer and publishes
 * ActionRunState values in the shared states flow under the intent's run id. onStartCommand ends
 * any playlist still playing, resets the counters and calls playTrack, which releases the old
 * player and either prepares the track at index track or ends the run. Completion, error and setup
 * failure all advance track and call playTrack again. command() pauses, resumes or stops, and
 * end() releases the player, sends the final state and, unless told not to, stops the service.
 */
package com.obnonix.app.service

import action.ActionRunState
import action.ActionStatus
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.IBinder
import android.util.Log
import app.util.ManagedObject
import com.obnonix.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.CoroutineContext

/**
 * Plays the files of a play_music action one after the other, in the foreground. It reports the run's state under
 * the run id it was started with ([states]); commands (pause, resume, stop) reach it through MusicPlayerCommandTask.
 */
class MusicPlayerService : Service() {

    /**
     * The player of the current track; it is set only after that track started.
     */
    private var player: MediaPlayer? = null
    private var runId: String? = null
    private var files: List<String> = emptyList()
    /**
     * 0-based index into files; it is reported as is, and the screen adds 1.
     */
    private var track = 0
    /**
     * Counts tracks that started, not tracks that finished; it decides COMPLETED against FAILED at
     * the end.
     */
    private var played = 0
    private var paused = false

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        ManagedObject.foregroundService = this
        ManagedObject.runningServiceClass = MusicPlayerService::class.java
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Goes foreground before the extra is checked, so an intent without a run id also meets
        // the foreground start.
        startShortcutForeground(
            this, NOTIFICATION_ID, R.string.exec_notification_music, android.R.drawable.ic_media_play,
            ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK,
        )
        val id = intent?.getStringExtra(EXTRA_ID)
        if (id == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        // A new playlist replaces the one playing.
        if (runId != null) {
            // The old playlist is reported STOPPED under its own id; stop = false keeps the
            // service for the new one.
            end(ActionStatus.STOPPED, stop = false)
        }
        runId = id
        // A missing extra gives an empty list, which playTrack ends at once as FAILED.
        files = intent.getStringArrayListExtra(EXTRA_FILES) ?: arrayListOf()
        track = 0
        played = 0
        paused = false
        playTrack()
        return START_NOT_STICKY
    }

    private fun playTrack() {
        // Releases the previous track's player, with its listeners, before the next one is built.
        releasePlayer()
        if (track >= files.size) {
            // Example: with files a and b, if a fails and b plays to its end, track reaches 2 with
            // played = 1, giving COMPLETED; if both fail, played stays 0, giving FAILED.
            end(if (played > 0) ActionStatus.COMPLETED else ActionStatus.FAILED)
            return
        }
        val next = MediaPlayer()
        try {
            next.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build(),
            )
            // Each entry is parsed as a Uri, so it may be a content or file URI string.
            next.setDataSource(this, Uri.parse(files[track]))
            next.setOnCompletionListener {
                track++
                playTrack()
            }
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener and skip a second track.
            next.setOnErrorListener { _, _, _ ->
                track++
                playTrack()
                true
            }
            // Synchronous prepare on the main thread; it throws on a bad source, and the catch
            // below then moves to the next track.
            next.prepare()
            next.start()
            player = next
            played++
            report(ActionStatus.RUNNING)
        } catch (e: Exception) {
            Log.w(TAG, "Cannot play ${files[track]}", e)
            next.release()
            // A track that cannot be set up is skipped like one that errors during playback.
            track++
            playTrack()
        }
    }

    /** pause, resume or stop the playlist. */
    fun command(command: String) {
        val current = player
        when (command) {
            // Pause and resume need a player in the matching state; stop works even without one.
            COMMAND_PAUSE -> if (current != null && !paused) {
                current.pause()
                paused = true
                report(ActionStatus.PAUSED)
            }
            COMMAND_RESUME -> if (current != null && paused) {
                current.start()
                paused = false
                report(ActionStatus.RUNNING)
            }
            COMMAND_STOP -> end(ActionStatus.STOPPED)
        }
    }

    private fun report(status: ActionStatus) {
        val id = runId ?: return
        // The position comes from the current player, or 0 when there is none.
        states.value = ActionRunState(id, status, track, files.size, (player?.currentPosition ?: 0).toLong())
    }

    private fun end(status: ActionStatus, stop: Boolean = true) {
        // Released before report(), so the final state carries position 0.
        releasePlayer()
        report(status)
        runId = null
        if (stop) {
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
        }
    }

    private fun releasePlayer() {
        player?.let {
            // Listeners are cleared before release, so the old player cannot trigger playTrack
            // again.
            it.setOnCompletionListener(null)
            it.setOnErrorListener(null)
            it.release()
        }
        player = null
    }

    override fun onDestroy() {
        if (runId != null) {
            // A playlist still playing when the service dies is reported STOPPED.
            end(ActionStatus.STOPPED, stop = false)
        }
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
        private const val TAG = "MusicPlayerService"
        /**
         * Also the PendingIntent request code; it differs from the recorder's id, so each service
         * has its own pending intent.
         */
        private const val NOTIFICATION_ID = 0x5301
        const val EXTRA_ID = "extra_run_id"
        const val EXTRA_FILES = "extra_files"
        const val COMMAND_PAUSE = "pause"
        const val COMMAND_RESUME = "resume"
        const val COMMAND_STOP = "stop"

        /** Where player commands run: the main thread, as the MediaPlayer callbacks. */
        @JvmField
        val playerStateStore: CoroutineContext = Dispatchers.Main

        /** The last state of the last playlist (null before the first). */
        @JvmField
        val states: MutableStateFlow<ActionRunState?> = MutableStateFlow(null)

        /** The running service, if any. */
        @JvmStatic
        var instance: MusicPlayerService? = null
            private set
    }
}
