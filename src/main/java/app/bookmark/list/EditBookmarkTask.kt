package app.bookmark.list

import com.obnonix.app.R
import app.common.toErrorMessage
import kotlinx.coroutines.CoroutineScope
import app.cloud.FormattedString

/**
 * Updates one field of one item by id, then reloads the list in the given mode without showing
 * loading (the item is a bookmark, its field the title and URL, the mode its folder id).
 */
class EditBookmarkTask(
    private val viewModel: BookmarkListViewModel,
    private val id: Int,
    private val title: String,
    private val url: String,
    private val folderId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Title and URL are sent together in one update; the folder is not changed.
        viewModel.repository.updateBookmarkItem(id, title, url)
            .onSuccess {
                // folderId only chooses the list to reload after the update.
                viewModel.loadItems(folderId, false)
            }
            .onFailure { th ->
                val errorState = viewModel.errorState
                val text = th.toErrorMessage()
                    ?: FormattedString(R.string.error_add_failed)
                errorState.value = text
            }
    }
}
