package app.bookmark.list

import app.cloud.FormattedString
import app.common.toErrorMessage
import com.obnonix.app.R

/**
 * Coroutine body: renames the item and reloads the folders on success.
 */
internal suspend fun ListViewModel.updateItem(itemId: Int, newTitle: String) {
    val result = repository.renameFolder(itemId, newTitle)
    result.onSuccess { loadFolders(false) }
    result.onFailure {
        errorState.value = it.toErrorMessage() ?: FormattedString(R.string.error_rename_failed)
    }
}
