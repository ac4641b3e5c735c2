package app.shortcut.ui

import com.obnonix.app.service.MusicPlayerService

/** Hands a command (pause, resume, stop) to the running MusicPlayerService; nothing when none runs. */
class MusicPlayerCommandTask(val command: String) {
    fun run() {
        // A null instance means no player runs, and the command is then dropped silently.
        MusicPlayerService.instance?.command(command)
    }
}
