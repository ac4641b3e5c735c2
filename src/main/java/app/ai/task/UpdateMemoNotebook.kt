/*
 * Renames one memo notebook on the backend and reports the outcome as a Result. Only an HTTP
 * success with body code 0 counts as success. A missing body or any other code fails with the
 * server message or a fixed notebook error string, and exceptions come back as failures instead of
 * being thrown.
 */
package app.ai.task

import app.cloud.DynamicString
import app.cloud.FormattedString
import app.cloud.LocalizedException
import app.model.MemoNotebookRequest
import com.obnonix.app.R

class UpdateMemoNotebook(
    private val title: String,
    private val repository: BackendRepository,
    private val notebookId: Int,
) {
    suspend operator fun invoke(): Result<Unit> {
        try {
            val response = repository.api.updateMemoNotebook(notebookId, MemoNotebookRequest(title))
            val baseResponse = response.body()
            if (response.isSuccessful && baseResponse?.code == 0) {
                return Result.success(Unit)
            }
            val cloudStr = baseResponse?.message
                ?.let { DynamicString(it) }
                ?: FormattedString(R.string.msg_error_failed_to_update_memo_notebook)
            return Result.failure(LocalizedException(cloudStr))
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }
}
