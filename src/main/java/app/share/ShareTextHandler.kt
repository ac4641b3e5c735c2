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
        val bookmarkDevice = activity.resolveTextShare(text, subject)

        // No bookmark device for this text: show a toast on the main thread and stop.
        if (bookmarkDevice == null) {
            withContext(Dispatchers.Main) {
                activity.showNotSharableToast()
            }
            return
        }

        // A failed clearAll result is read as an empty list, so targets still show.
        val bookmarks = activity.repository.fetchBookmarkFolderList().getOrNull() ?: emptyList()
        withContext(Dispatchers.Main) {
            activity.showShareTargets(bookmarks, bookmarkDevice)
        }
    }
}
