package app.cloud

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.ui.base.InsetAwareActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import java.io.File

/** Update and file transfers: the HTTP client they share, and the watch over an update download. */
object UpdateRepository {

    @JvmField
    val client = OkHttpClient()

    /**
     * Shows [dialog] with the download's percent until the system has fetched the update into [target]; then offers
     * to install it, or on failure shows a toast. [onFinished] runs when the user is done with it.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun monitorDownload(
        dm: DownloadManager,
        downloadId: Long,
        dialog: AlertDialog,
        activity: InsetAwareActivity,
        target: File,
        onFinished: () -> Unit
    ) {
        // The dialog is shown on Main; the polling below runs on the caller's dispatcher.
        withContext(Dispatchers.Main) { dialog.show() }
        var lastPercent = -1
        while (true) {
            // Defaults to failed, so a download the query no longer finds ends the watch instead
            // of polling forever.
            var status = DownloadManager.STATUS_FAILED
            var soFar = 0L
            // -1 means the size is unknown; progress is then skipped instead of being shown as 0.
            var total = -1L
            dm.query(DownloadManager.Query().setFilterById(downloadId))?.use { cursor ->
                if (cursor.moveToFirst()) {
                    status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                    soFar = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                }
            }
            when (status) {
                DownloadManager.STATUS_SUCCESSFUL -> {
                    withContext(Dispatchers.Main, ShowConfirmDialogJob(dialog, activity, target, onFinished, null)
                        as suspend CoroutineScope.() -> Unit)
                    return
                }
                DownloadManager.STATUS_FAILED -> {
                    withContext(Dispatchers.Main, ShowFailureToastJob(dialog, activity, onFinished, null)
                        as suspend CoroutineScope.() -> Unit)
                    return
                }
                else -> if (total > 0) {
                    // Multiplies before dividing, in Long, so 5,000,000 of 20,000,000 bytes gives
                    // 25 rather than 0.
                    val percent = (100 * soFar / total).toInt().coerceIn(0, 100)
                    // Posts to Main only when the percent changes, not on every 300 ms poll.
                    if (percent != lastPercent) {
                        lastPercent = percent
                        withContext(Dispatchers.Main, UpdateProgressTextJob(dialog, activity, percent, null)
                            as suspend CoroutineScope.() -> Unit)
                    }
                }
            }
            delay(300)
        }
    }

    /**
     * Saves [url] as [fileName] into Downloads (SaveToDownloadsJob), reporting percents to [progress] (null while the
     * size is unknown). The U-disk screens call it by this name. Returns the result unboxed, as the Java
     * steps that report it expect: the saved entry's Uri, or a Result.Failure.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun saveToDownloads(context: Context, url: String, fileName: String, progress: (Int?) -> Unit): Any? {
        // The cast requires the job to return a Result<Uri>; any other value makes it fail at
        // runtime.
        val saved = withContext(Dispatchers.IO, SaveToDownloadsJob(context, fileName, url, progress, null)
            as suspend CoroutineScope.() -> Any?) as Result<Uri>
        return saved.fold({ it }, { ResultValue.failure(it) })
    }
}
