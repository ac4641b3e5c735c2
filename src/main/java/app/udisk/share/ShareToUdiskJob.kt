package app.udisk.share

import android.net.Uri
import com.obnonix.app.ui.udisk.UdiskShareActivity
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import udisk.UdiskShareViewModel

/**
 * The upload of the U-disk share screen (UploadUriCallback): copies the picked document into the cache, uploads
 * the copy into folder [folderId] with "Uploading p%" in the status overlay (ShareUiUpdater 8), deletes the copy,
 * then reloads the list and toasts the outcome (ShowStateToastTask), or toasts the error.
 */
class ShareToUdiskJob(
    private val activity: UdiskShareActivity,
    private val folderId: Int,
    private val fileName: String,
    private val uri: Uri,
) : suspend (CoroutineScope) -> Unit {
    /** The form the picker's callback launches (the trailing continuation is not used). */
    constructor(activity: UdiskShareActivity, folderId: Int, fileName: String, uri: Uri, completion: Continuation<*>?) :
        this(activity, folderId, fileName, uri)

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The copy runs on IO. If it fails, there is no file, so the delete below never runs
            // and the error is toasted.
            val file = withContext(Dispatchers.IO, CopyUriToCacheTask(activity, fileName, uri, null)) as File
            val result = try {
                activity.viewModel.uploadHelper.upload(folderId, file, UdiskShareViewModel.MODE, ShareUiUpdater(activity, 8))
            } finally {
                withContext(Dispatchers.IO, DeleteCacheFileTask(file, null))
            }
            withContext(Dispatchers.Main, ShowStateToastTask(activity, result, null))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other failure, from the copy or the upload, is toasted on the main thread.
            withContext(Dispatchers.Main, ShowUploadErrorToastTask(activity, e, null))
        }
    }
}
