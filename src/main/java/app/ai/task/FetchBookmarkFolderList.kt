/*
 * Loads the bookmark folders from the API as a Result of a list. The list succeeds when the reply
 * is accepted, and otherwise fails with a server message, a fixed string or the caught exception.
 */
package app.ai.task

import com.obnonix.app.R

import app.cloud.DynamicString
import app.cloud.LocalizedException
import app.model.BookmarkFolderData
import app.cloud.FormattedString
import com.obnonix.app.data.remote.api.ApiService

suspend fun fetchBookmarkFolderList(api: ApiService): Result<List<BookmarkFolderData>> = try {
    val resp = api.getBookmarkFolders()
    val body = resp.body()
    if (resp.raw().isSuccessful && body != null && body.code == 0) {
        // Missing data counts as no folders, so the caller gets an empty list and no failure. The
        // single-object fetches here fail on missing data instead.
        Result.success(body.data ?: emptyList())
    } else {
        val message = body?.message
        Result.failure(
            LocalizedException(if (message != null) DynamicString(message) else FormattedString(R.string.error_fetch_folders))
        )
    }
} catch (e: Exception) {
    Result.failure(e)
}
