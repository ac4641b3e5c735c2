/*
 * Deletes one bookmark item by itemId, giving Unit on success and a failed Result otherwise.
 */
package app.ai.task

import com.obnonix.app.R
import app.cloud.DynamicString
import app.cloud.FormattedString
import app.cloud.LocalizedException

/** Deletes a bookmark item. */
suspend fun deleteBookmarkItem(
    itemId: Int,
    client: BackendRepository
): Result<Unit> = try {
    val response = client.api.deleteBookmarkItem(itemId)
    val body = response.body()
    if (response.raw().isSuccessful && body?.code == 0) Result.success(Unit)
    else Result.failure(LocalizedException(body?.message?.let { DynamicString(it) } ?: FormattedString(R.string.profile_error_delete_item)))
} catch (e: Exception) {
    // Thrown exceptions are returned as they are, not wrapped in LocalizedException, so callers
    // may receive either kind.
    Result.failure(e)
}
