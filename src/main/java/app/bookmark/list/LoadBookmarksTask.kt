package app.bookmark.list

import com.obnonix.app.R
import app.common.toErrorMessage
import kotlinx.coroutines.CoroutineScope
import app.cloud.FormattedString
import app.ai.task.fetchBookmarkItems

/**
 * Loads one folder's items into itemsState; a failure sets errorState to the error's own text or
 * to the load fallback.
 */
class LoadBookmarksTask(
    private val showLoading: Boolean,
    private val viewModel: BookmarkListViewModel,
    private val folderId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Raised only when asked, so a quiet reload leaves the indicator off.
        if (showLoading) {
            viewModel.loadingState.value = true
        }

        // Folder 0 (All) queries with no folder id, so every other folder id is passed through as
        // it is.
        val type: Int? = if (folderId == 0) null else folderId

        val result = viewModel.repository.fetchBookmarkItems(type)
        // Cleared whether or not the load succeeded, and even when showLoading was false, so a
        // stale indicator cannot remain.
        viewModel.loadingState.value = false
        result.onSuccess { list ->
            var items = list
            // Folder 0 shows only the items that are not inside a folder
            if (folderId == 0) {
                // Filtering happens after the repository call, so folder 0 fetches everything and
                // drops foldered items locally.
                items = items.filter { item -> item.folderId == null }
            }
            viewModel.itemsState.value = items
        }.onFailure { t ->
            val err = t.toErrorMessage()
            // itemsState is not touched on failure, so the previously shown list stays on screen.
            viewModel.errorState.value = err ?: FormattedString(R.string.error_get_presets_failed)
        }
    }
}
