/*
 * Sends a title and optional content update for one memo item to the backend and wraps the outcome
 * in a Result. Success requires an HTTP success and body code 0. Otherwise the server message, or
 * a fixed string resource when there is none, becomes a LocalizedException, and thrown exceptions
 * are returned as failures.
 */
package app.ai.task

import app.cloud.DynamicString
import app.cloud.FormattedString
import app.cloud.LocalizedException
import app.model.UpdateMemoItemRequest
import com.obnonix.app.R

class UpdateMemoItem(
    private val title: String,
    private val content: String?,
    private val repository: BackendRepository,
    private val itemId: Int,
) {
    suspend operator fun invoke(): Result<Unit> {
        try {
            val response = repository.api.updateMemoItem(itemId, UpdateMemoItemRequest(title, content))
            val baseResponse = response.body()
            if (response.isSuccessful && baseResponse?.code == 0) {
                return Result.success(Unit)
            }
            val cloudStr = baseResponse?.message
                ?.let { DynamicString(it) }
                ?: FormattedString(R.string.msg_error_failed_to_update_memo)
            return Result.failure(LocalizedException(cloudStr))
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }
}
