/*
 * Sends title, url and the optional folderId as one add request and turns the reply into a Result:
 * the returned item data on success, otherwise a LocalizedException or the exception that was
 * thrown.
 */
package app.ai.task

import com.obnonix.app.R
import app.cloud.DynamicString
import app.cloud.FormattedString
import app.cloud.LocalizedException
import app.model.AddBookmarkItemRequest
import app.model.BookmarkItemData

/** Adds an item through the bookmarks API. */
suspend fun addSharedBookmark(
    title: String,
    url: String,
    folderId: Int?,
    client: BackendRepository
): Result<BookmarkItemData> = try {
    val response = client.api.addBookmarkItem(AddBookmarkItemRequest(title, url, folderId))
    val body = response.body()
    if (response.raw().isSuccessful && body?.code == 0) {
        // A successful status with code 0 is not enough on its own; if data is missing, the result
        // still fails with the generic error.
        body.data?.let { Result.success(it) } ?: Result.failure(
            LocalizedException(FormattedString(R.string.common_error_generic))
        )
    } else {
        Result.failure(LocalizedException(body?.message?.let { DynamicString(it) } ?: FormattedString(R.string.profile_error_add_bookmark_item)))
    }
} catch (e: Exception) {
    Result.failure(e)
}
