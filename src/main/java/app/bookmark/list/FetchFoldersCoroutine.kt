/*
 * Loads the bookmark folders and all bookmark items, then publishes the folders with a leading
 * "all" entry whose count is the number of items in no folder. Both requests finish before loading
 * is cleared, and either failure sets an error and leaves itemsState unchanged.
 */
package app.bookmark.list

import android.app.Application
import app.cloud.FormattedString
import app.common.toErrorMessage
import app.model.BookmarkFolderData
import com.obnonix.app.R
import app.ai.task.fetchBookmarkFolders
import app.ai.task.fetchBookmarkItems

/**
 * Coroutine body: loads the folders and prepends an "all" entry that counts
 * the items without a folder.
 */
internal suspend fun ListViewModel.fetchFolders(showFullLoading: Boolean) {
    if (showFullLoading) loadingState.value = true
    val folderResult = repository.fetchBookmarkFolders()
    val itemsResult = repository.fetchBookmarkItems(folderId = null)
    loadingState.value = false

    folderResult.onFailure {
        errorState.value = it.toErrorMessage() ?: FormattedString(R.string.error_load_failed)
        // onFailure is inline, so this return leaves fetchFolders itself rather than just the
        // lambda.
        return
    }
    itemsResult.onFailure {
        errorState.value = it.toErrorMessage() ?: FormattedString(R.string.error_load_failed)
        return
    }

    val folders = folderResult.getOrDefault(emptyList()).toMutableList()
    // Items with folder ids null, 3 and null give a count of 2.
    val rootCount = itemsResult.getOrDefault(emptyList()).count { it.folderId == null }
    folders.add(
        0,
        BookmarkFolderData(getApplication<Application>().getString(R.string.common_all), rootCount)
    )
    itemsState.value = folders
}
