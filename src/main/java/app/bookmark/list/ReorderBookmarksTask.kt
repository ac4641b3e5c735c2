/*
 * Sends the new bookmark order to the repository as a coroutine block. Success does nothing more,
 * so the list is not reloaded here. A failure publishes its error text, or a save-failure
 * fallback, to errorState.
 */
package app.bookmark.list

import com.obnonix.app.R
import app.common.toErrorMessage
import kotlinx.coroutines.CoroutineScope
import app.model.ReorderItem
import app.cloud.FormattedString
import java.util.ArrayList
import app.ai.task.reorderBookmarkItems

class ReorderBookmarksTask(
    private val viewModel: BookmarkListViewModel,
    private val items: ArrayList<ReorderItem>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.reorderBookmarkItems(items).onFailure { t ->
            val errorState = viewModel.errorState
            val err = t.toErrorMessage()
            errorState.value = err ?: FormattedString(R.string.error_save_failed)
        }
    }
}
