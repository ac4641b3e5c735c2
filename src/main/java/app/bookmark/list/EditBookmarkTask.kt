package app.bookmark.list

import com.obnonix.app.R
import errors.ManagedObject
import kotlinx.coroutines.CoroutineScope
import app.cloud.FormattedString

/**
 * Saves the new title and URL of one bookmark by id, then reloads the folder's bookmarks without
 * showing loading.
 */
class EditBookmarkTask(
    private val viewModel: BookmarkListViewModel,
    private val id: Int,
    private val title: String,
    private val url: String,
    private val folderId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.updateTaskField(id, title, url)
            .onSuccess {
                viewModel.loadItems(folderId, false)
            }
            .onFailure { th ->
                val errorState = viewModel.errorState
                val text = ManagedObject.toResourceText(th)
                    ?: FormattedString(R.string.error_add_failed)
                errorState.value = text
            }
    }
}
