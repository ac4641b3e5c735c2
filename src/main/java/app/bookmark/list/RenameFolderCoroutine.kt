package app.bookmark.list

import app.cloud.FormattedString
import app.common.toErrorMessage
import com.obnonix.app.R

/**
 * Coroutine body: renames the folder and reloads the folders on success.
 */
internal suspend fun ListViewModel.renameFolder(folderId: Int, newName: String) {
    val result = repository.renameFolder(folderId, newName)
    result.onSuccess { loadFolders(false) }
    result.onFailure {
        // A failed rename reloads nothing; only errorState changes.
        errorState.value = it.toErrorMessage() ?: FormattedString(R.string.error_rename_failed)
    }
}
