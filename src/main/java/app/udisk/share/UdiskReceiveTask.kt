/*
 * Saves sourcePath to targetPath with UpdateRepository.saveToDownloads and reports progress
 * through ReceiveCallback with code 5. It then passes the result to ReceiveResultHandler on the
 * main thread.
 */
package app.udisk.share

import app.cloud.UpdateRepository
import com.obnonix.app.ui.udisk.UdiskReceiveActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UdiskReceiveTask(
    private val activity: UdiskReceiveActivity,
    private val sourcePath: String,
    private val targetPath: String
) {
    suspend fun execute() {
        try {
            val result = UpdateRepository.saveToDownloads(
                activity,
                sourcePath,
                targetPath,
                ReceiveCallback(activity, 5)
            )
            withContext(
                Dispatchers.Main,
                ReceiveResultHandler(activity, result, null)
            )
        } catch (e: Exception) {
            // Any exception from the save is caught and handed to ReceiveErrorHandler on the main
            // thread instead of propagating.
            withContext(
                Dispatchers.Main,
                ReceiveErrorHandler(activity, e, null)
            )
        }
    }
}
