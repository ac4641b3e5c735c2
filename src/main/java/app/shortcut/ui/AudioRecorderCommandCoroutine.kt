/*
 * Runs an AudioRecorderCommandTask for the action inside the coroutine context
 * AudioRecorderService.recorderStateStore.
 */
package app.shortcut.ui

import com.obnonix.app.service.AudioRecorderService
import kotlinx.coroutines.withContext

class AudioRecorderCommandCoroutine(val action: String) {
    suspend fun run() = withContext(AudioRecorderService.recorderStateStore) {
        AudioRecorderCommandTask(action).run()
    }
}
