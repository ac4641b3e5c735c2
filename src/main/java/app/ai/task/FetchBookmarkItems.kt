/*
 * Loads bookmark items for a folder id, which may be null and is passed unchanged to the API, and
 * returns them as a Result.
 */
package app.ai.task

import com.obnonix.app.R
import app.cloud.DynamicString
import app.cloud.FormattedString
import app.cloud.LocalizedException
import app.model.BookmarkItemData

/**
 * BackendRepository Extension - Items
 */

suspend fun BackendRepository.fetchBookmarkItems(folderId: Int?): Result<List<BookmarkItemData>> {
    return try {
        val response = api.getBookmarkItems(folderId)
        if (response.isSuccessful && response.body()?.code == 0) {
            // A missing data field becomes an empty list, so an empty folder and an absent field
            // look the same to callers.
            val data = response.body()?.data ?: emptyList()
            Result.success(data)
        } else {
            val errorMsg = response.body()?.message
            Result.failure(
                LocalizedException(
                    if (errorMsg != null) DynamicString(errorMsg) else FormattedString(R.string.error_fetching_bookmark_items)
                )
            )
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
