/*
 * Sends the given ReorderItem list to the backend in a single ReorderRequest and reports whether
 * the server accepted it.
 */
package app.ai.task

import com.obnonix.app.R
import app.cloud.DynamicString
import app.cloud.FormattedString
import app.cloud.LocalizedException
import app.model.ReorderRequest
import app.model.ReorderItem

/** Reorders social items. */
suspend fun reorderSocialItems(
    items: ArrayList<ReorderItem>,
    client: BackendRepository
): Result<Unit> = try {
    val response = client.api.reorderSocialItems(ReorderRequest(items))
    val body = response.body()
    // No data is expected back; acceptance means a successful HTTP status plus code 0 in the body.
    if (response.raw().isSuccessful && body?.code == 0) Result.success(Unit)
    else Result.failure(LocalizedException(body?.message?.let { DynamicString(it) } ?: FormattedString(R.string.profile_error_reorder_social_items)))
} catch (e: Exception) {
    Result.failure(e)
}
