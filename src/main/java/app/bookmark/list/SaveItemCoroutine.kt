package app.bookmark.list

import app.cloud.FormattedString
import app.common.toErrorMessage
import com.obnonix.app.R
import app.ai.task.addBookmarkItem

/**
 * Coroutine body: saves a bookmark (folder id 0 means no folder) and reloads
 * the items on success.
 */
internal suspend fun BookmarkListViewModel.saveItem(folderId: Int, name: String, url: String) {
    // The repository takes null for no folder, while the reload below still gets the original id,
    // including 0.
    val effectiveFolderId = if (folderId == 0) null else folderId
    val result = repository.addBookmarkItem(title = name, url = url, folderId = effectiveFolderId)
    result.onSuccess { loadItems(folderId, false) }
    result.onFailure {
        errorState.value = it.toErrorMessage() ?: FormattedString(R.string.error_save_failed)
    }
}
