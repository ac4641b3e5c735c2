/*
 * Loads the list of bookmark folders from the backend, returning it on success or a localized
 * failure when the status, the body code or the call itself fails.
 */
package app.ai.task

import com.obnonix.app.R
import app.cloud.DynamicString
import app.cloud.FormattedString
import app.cloud.LocalizedException
import app.model.BookmarkFolderData

suspend fun BackendRepository.fetchBookmarkFolders(): Result<List<BookmarkFolderData>> {
    return try {
        val response = api.getBookmarkFolders()
        if (response.isSuccessful && response.body()?.code == 0) {
            // A missing data field yields an empty list, so success never carries null.
            val data = response.body()?.data ?: emptyList()
            Result.success(data)
        } else {
            // For example, a successful reply with code 3 and a null message falls back to the
            // fixed folder-fetch error text.
            val errorMsg = response.body()?.message
            Result.failure(
                LocalizedException(
                    if (errorMsg != null) DynamicString(errorMsg) else FormattedString(R.string.error_fetching_bookmark_folders)
                )
            )
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
