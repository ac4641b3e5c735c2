/*
 * Submits a new order for memo items in one backend call when invoked, returning success only when
 * the server confirms it.
 */
package app.ai.task

import com.obnonix.app.R

import app.model.ReorderItem
import app.model.ReorderRequest
import app.cloud.DynamicString
import app.cloud.FormattedString
import app.cloud.LocalizedException

class ReorderMemoItems(
    private val repository: BackendRepository,
    private val items: ArrayList<ReorderItem>
) {
    suspend operator fun invoke(): Result<Unit> {
         return try {
            // Uses ReorderRequest, as the notebook reorder does, while files use
            // FileReorderRequest; the list is not checked, so an empty one is still sent.
            val response = repository.api.reorderMemoItems(ReorderRequest(items))
            val body = response.body()
            if (response.isSuccessful && body?.code == 0) {
                Result.success(Unit)
            } else {
                // Server message if present, else a bundled string resource id
                Result.failure(LocalizedException(body?.message?.let { DynamicString(it) } ?: FormattedString(R.string.error_update_order)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
