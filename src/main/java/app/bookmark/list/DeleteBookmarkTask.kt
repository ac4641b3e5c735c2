package app.bookmark.list

import com.obnonix.app.R
import app.common.toErrorMessage
import kotlinx.coroutines.CoroutineScope
import app.cloud.FormattedString

/**
 * Deletes the bookmark with the given id; on success reloads the folder's bookmarks without the
 * loading indicator, on failure publishes an error text.
 */
class DeleteBookmarkTask(
    private val viewModel: BookmarkListViewModel,
    private val bookmarkId: Int,
    private val folderId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The reload runs only after the server has confirmed the delete.
        viewModel.repository.deleteBookmarkItem(bookmarkId)
            .onSuccess {
                // folderId picks which list is reloaded; it was not sent with the delete.
                viewModel.loadItems(folderId, false)
            }
            .onFailure { th ->
                val errorState = viewModel.errorState
                // Falls back to the generic operation-failed message when the failure maps to no
                // resource text.
                val text = th.toErrorMessage()
                    ?: FormattedString(R.string.error_bookmark_operation_failed)
                errorState.value = text
            }
    }
}
