/*
 * Updates the name and URL of one bookmark item by ID. The reply becomes a Result that is Unit on
 * success or holds a localized error or the caught exception on failure.
 */
package app.ai.task

import com.obnonix.app.R

import app.cloud.DynamicString
import app.cloud.LocalizedException
import app.cloud.FormattedString
import app.model.UpdateBookmarkItemRequest
import com.obnonix.app.data.remote.api.ApiService

suspend fun updateBookmarkItem(api: ApiService, itemId: Int, name: String, url: String): Result<Unit> = try {
    val resp = api.updateBookmarkItem(itemId, UpdateBookmarkItemRequest(name, url))
    val body = resp.body()
    // Returned data is not needed, so an accepted reply with a code of 0 is enough to report
    // success.
    if (resp.raw().isSuccessful && body != null && body.code == 0) {
        Result.success(Unit)
    } else {
        val message = body?.message
        Result.failure(
            LocalizedException(if (message != null) DynamicString(message) else FormattedString(R.string.error_update_bookmark))
        )
    }
} catch (e: Exception) {
    // Exceptions from the call or from parsing the body are caught here and passed back unchanged
    // inside the failure.
    Result.failure(e)
}
