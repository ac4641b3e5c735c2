/*
 * Posts a new bookmark, optionally in a folder, and reports the outcome as a Result rather than
 * throwing.
 */
package app.ai.task

import com.obnonix.app.R
import app.cloud.DynamicString
import app.cloud.FormattedString
import app.cloud.LocalizedException
import app.model.AddBookmarkItemRequest
import app.model.BookmarkItemData

suspend fun BackendRepository.addBookmarkItem(title: String, url: String, folderId: Int?): Result<BookmarkItemData> {
    return try {
        val request = AddBookmarkItemRequest(title, url, folderId)
        val response = api.addBookmarkItem(request)
        // Success needs a successful HTTP status and a body code of 0; a missing body yields a
        // null code and fails.
        if (response.isSuccessful && response.body()?.code == 0) {
            val data = response.body()?.data
            if (data != null) {
                Result.success(data)
            } else {
                Result.failure(LocalizedException(FormattedString(R.string.parsing_error)))
            }
        } else {
            val errorMsg = response.body()?.message
            Result.failure(
                LocalizedException(
                    if (errorMsg != null) DynamicString(errorMsg) else FormattedString(R.string.error_adding_bookmark)
                )
            )
        }
    } catch (e: Exception) {
        // Any exception thrown while building or sending the request is returned as the failure
        // itself, not wrapped.
        Result.failure(e)
    }
}
