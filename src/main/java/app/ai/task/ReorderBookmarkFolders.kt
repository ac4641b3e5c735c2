/*
 * Sends a new folder order to the backend; the list is wrapped in one request and only the outcome
 * comes back, as a Result of Unit.
 */
package app.ai.task

import com.obnonix.app.R
import app.cloud.DynamicString
import app.cloud.FormattedString
import app.cloud.LocalizedException
import app.model.ReorderItem
import app.model.ReorderRequest

suspend fun BackendRepository.reorderBookmarkFolders(orderedIds: ArrayList<ReorderItem>): Result<Unit> {
    return try {
        val request = ReorderRequest(orderedIds)
        val response = api.reorderBookmarkFolders(request)
        if (response.isSuccessful && response.body()?.code == 0) {
            Result.success(Unit)
        } else {
            // Shares the order-saving error text with item reordering when the server sends no
            // message.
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
