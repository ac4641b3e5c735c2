package app.bookmark.list

import app.cloud.FormattedString
import app.common.toErrorMessage
import com.obnonix.app.R

/**
 * Coroutine body: deletes the folder and reloads the
 * folders on success.
 */
internal suspend fun ListViewModel.deleteFolderAndReload(folderId: Int) {
    val result = repository.resetTask(folderId)
    result.onSuccess { refresh(false) }
    result.onFailure {
        messageMutable.value = it.toErrorMessage() ?: FormattedString(R.string.error_network)
    }
}
