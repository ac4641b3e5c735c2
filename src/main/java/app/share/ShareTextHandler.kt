package app.share

import com.obnonix.app.ui.share.ShareReceiverActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShareTextHandler(
    private val activity: ShareReceiverActivity,
    private val text: String,
    private val subject: String?
) {
    suspend fun run() {
        val payload = activity.resolveTextShare(text, subject)

        // No shared link in this text: show a toast on the main thread and stop.
        if (payload == null) {
            withContext(Dispatchers.Main) {
                activity.showNotSharableToast()
            }
            return
        }

        // A failed fetchBookmarkFolderList result is read as an empty list, so targets still show.
        val folders = activity.repository.fetchBookmarkFolderList().getOrNull() ?: emptyList()
        withContext(Dispatchers.Main) {
            activity.showShareTargets(folders, payload)
        }
    }
}
