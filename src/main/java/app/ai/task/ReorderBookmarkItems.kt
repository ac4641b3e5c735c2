/*
 * Sends a new bookmark item order to the backend, wrapping the given list in a single request and
 * returning only success or a localized failure.
 */
package app.ai.task

import com.obnonix.app.R
import app.cloud.DynamicString
import app.cloud.FormattedString
import app.cloud.LocalizedException
import app.model.ReorderItem
import app.model.ReorderRequest

suspend fun BackendRepository.reorderBookmarkItems(orderedIds: ArrayList<ReorderItem>): Result<Unit> {
    return try {
        val request = ReorderRequest(orderedIds)
        val response = api.reorderBookmarkItems(request)
        // On success only the status and body code are checked; the reply data is ignored.
        if (response.isSuccessful && response.body()?.code == 0) {
            Result.success(Unit)
        } else {
            val errorMsg = response.body()?.message
            Result.failure(
                LocalizedException(
                    if (errorMsg != null) DynamicString(errorMsg) else FormattedString(R.string.error_saving_order)
                )
            )
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
