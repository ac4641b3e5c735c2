package app.udisk.share

import app.cloud.UpdateRepository
import com.obnonix.app.ui.udisk.UdiskShareActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads a file of the share screen into Downloads, with progress reported through ShareUiUpdater
 * selector 7.
 */
class UdiskDownloadTask(
    private val activity: UdiskShareActivity,
    private val sourcePath: String,
    private val targetPath: String
) : suspend (CoroutineScope) -> Unit {
    /** The form FileActionHandler launches (the trailing continuation is not used). */
    constructor(activity: UdiskShareActivity, sourcePath: String, targetPath: String, completion: Continuation<*>?) :
        this(activity, sourcePath, targetPath)

    /**
     * Delegates to execute so the download can also run without a scope argument.
     */
    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        try {
            // The returned result goes unchanged to ShowUploadResultTask.
            val result = UpdateRepository.saveToDownloads(
                activity,
                sourcePath,
                targetPath,
                ShareUiUpdater(activity, 7)
            )
            withContext(
                Dispatchers.Main,
                ShowUploadResultTask(activity, result, null)
            )
        } catch (e: Exception) {
            // Any exception from the download ends here and is shown as a toast on the main thread
            // instead of propagating.
            withContext(
                Dispatchers.Main,
                ShowDownloadErrorToastTask(activity, e, null)
            )
        }
    }
}
