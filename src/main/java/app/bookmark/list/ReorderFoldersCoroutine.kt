package app.bookmark.list

import app.cloud.FormattedString
import app.common.toErrorMessage
import app.model.ReorderItem
import com.obnonix.app.R
import app.ai.task.reorderBookmarkFolders

/**
 * Coroutine body: sends the new order of the folders and reports a failure.
 */
internal suspend fun ListViewModel.reorderFolders(items: ArrayList<ReorderItem>) {
    val result = repository.reorderBookmarkFolders(items)
    // Success sets no state and reloads nothing, so the folders stay in the order the user left
    // them.
    result.onFailure {
        errorState.value = it.toErrorMessage() ?: FormattedString(R.string.error_delete_failed)
    }
}
