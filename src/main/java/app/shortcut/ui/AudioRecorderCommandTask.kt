package app.shortcut.ui

import com.obnonix.app.service.AudioRecorderService

/** Hands a command (pause, resume, stop = save) to the running AudioRecorderService; nothing when none runs. */
class AudioRecorderCommandTask(val action: String) {
    fun run() {
        // instance is null when no recorder runs, and the command is then dropped silently.
        AudioRecorderService.instance?.command(action)
    }
}
