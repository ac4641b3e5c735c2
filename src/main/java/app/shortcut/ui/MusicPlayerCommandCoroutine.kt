/*
 * Runs a MusicPlayerCommandTask for the command inside the coroutine context
 * MusicPlayerService.playerStateStore.
 */
package app.shortcut.ui

import com.obnonix.app.service.MusicPlayerService
import kotlinx.coroutines.withContext

class MusicPlayerCommandCoroutine(val command: String) {
    suspend fun run() = withContext(MusicPlayerService.playerStateStore) {
        MusicPlayerCommandTask(command).run()
    }
}
