/*
 * Saves a shared title and URL as a bookmark, placed in folderId when it is not null. It then
 * switches to the main thread to run the success handler or the error handler.
 */
package app.share

import com.obnonix.app.ui.share.ShareReceiverActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PushRecordCoroutine(
    private val activity: ShareReceiverActivity,
    private val title: String,
    private val url: String,
    private val folderId: Int?,
) {
    suspend fun run(): Unit {
        val result = activity.repository.addSharedBookmark(title, url, folderId)
        // fold runs the first lambda on success and the second, with the exception, on failure.
        result.fold(
            { withContext(Dispatchers.Main, FinishWithToastSuspend(activity, null) as suspend CoroutineScope.() -> Any?) },
            { withContext(Dispatchers.Main, ErrorToastSuspend(activity, it, null) as suspend CoroutineScope.() -> Any?) },
        )
    }
}
