/*
 * Copies the shared Uri into a cache file, gets a base folder id from ensureSharedFolder and lists
 * that folder's subfolders. It then lets the user pick one and uploads the copy while a
 * non-cancelable progress dialog shows the percentage. Each step feeds the next, so the order is
 * fixed, and file and dialog work switch between the IO and Main dispatchers.
 */
package app.share

import android.app.ProgressDialog
import android.net.Uri
import app.model.CloudFileData
import app.cloud.ensureSharedFolder
import app.model.CloudFilesResponse
import com.obnonix.app.R
import com.obnonix.app.ui.share.ShareReceiverActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class UploadSharedFileCoroutine(
    private val activity: ShareReceiverActivity,
    private val fileName: String,
    private val fileUri: Uri,
) {
    suspend fun run(): Unit {
        var copy: File? = null
        try {
            val tempFile = withContext(Dispatchers.IO) {
                (CopyUriToCacheSuspend(activity, fileName, fileUri, null) as suspend CoroutineScope.() -> File)(this)
            }
            // Declared before the try block so the catch can delete the copy if a later step
            // throws.
            copy = tempFile
            val basPathId = withContext(Dispatchers.IO) {
                ensureSharedFolder(activity.uploadHelper)
            } ?: 0
            val filesResult = activity.repository.fetchCloudFiles(basPathId, null)
            // A failed fetch or a null file list gives an empty folder list, so the picker still
            // opens. Only entries whose isFolder is true are kept.
            val folders = (filesResult.getOrNull() as CloudFilesResponse?)
                ?.files
                ?.filterIsInstance<CloudFileData>()?.filter { it.isFolder }
                ?: emptyList()

            val targetPathId = ShareReceiverActivity.selectFolder(activity, basPathId, folders)
            if (targetPathId == null) {
                // No folder chosen: discard the temporary copy and close.
                withContext(Dispatchers.IO, DeleteFileSuspend(tempFile, null) as suspend CoroutineScope.() -> Any?)
                activity.finish()
                return
            }

            val progress = ProgressDialog(activity).apply {
                setMessage(activity.getString(R.string.upload_progress))
                setIndeterminate(false)
                setMax(100)
                setProgress(0)
                setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                setCancelable(false)
                show()
            }

            // Progress is posted to the UI thread, since the dialog's views may only be changed
            // there.
            val callback = { percent: Int -> activity.runOnUiThread { progress.progress = percent } }
            val uploadResult = activity.uploadHelper.upload(targetPathId, tempFile, null, callback)

            // Runs once upload returns, whatever its result.
            withContext(Dispatchers.IO, DeleteUploadedFileSuspend(tempFile, null) as suspend CoroutineScope.() -> Any?)
            withContext(Dispatchers.Main) {
                (DismissAndReportSuspend(progress, uploadResult, activity, null) as suspend CoroutineScope.() -> Any?)(this)
            }
        } catch (e: Exception) {
            // An exception after the copy deletes it too, so no cache file is left behind.
            copy?.delete()
            withContext(Dispatchers.Main, UploadErrorToastSuspend(activity, e, null) as suspend CoroutineScope.() -> Any?)
        }
    }
}
