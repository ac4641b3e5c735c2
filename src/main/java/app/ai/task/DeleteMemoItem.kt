/*
 * Deletes one memo item by id through the backend API when invoked, reporting the outcome as a
 * Result rather than throwing.
 */
package app.ai.task

import com.obnonix.app.R

import app.cloud.DynamicString
import app.cloud.FormattedString
import app.cloud.LocalizedException

class DeleteMemoItem(
    private val repository: BackendRepository,
    private val itemId: Int
) {
    suspend operator fun invoke(): Result<Unit> {
         return try {
            val response = repository.api.deleteMemoItem(itemId)
            val body = response.body()
            // A null body makes body?.code null, so an HTTP 200 without a body still fails, as
            // does any nonzero code.
            if (response.isSuccessful && body?.code == 0) {
                Result.success(Unit)
            } else {
                // Server message if present, else a bundled string resource id
                Result.failure(LocalizedException(body?.message?.let { DynamicString(it) } ?: FormattedString(R.string.error_delete_memo)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
