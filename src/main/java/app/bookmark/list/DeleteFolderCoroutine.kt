package app.bookmark.list

import app.cloud.FormattedString
import app.common.toErrorMessage
import com.obnonix.app.R

/**
 * Coroutine body: runs the repository call for the folder and reloads the
 * folders on success.
 */
internal suspend fun ListViewModel.deleteFolderAndReload(folderId: Int) {
    val result = repository.deleteBookmarkFolder(folderId)
    // The reload skips the full loading state, the same as the other folder operations.
    result.onSuccess { loadFolders(false) }
    result.onFailure {
        // The network error text is used only when the failure maps to no message.
        errorState.value = it.toErrorMessage() ?: FormattedString(R.string.error_network)
    }
}
