/*
 * Creates a memo item in the given notebook through the API and wraps the outcome in a Result.
 * Success carries the item the server returns, and failure carries a LocalizedException or the
 * exception thrown during the call.
 */
package app.ai.task

import com.obnonix.app.R

import app.cloud.DynamicString
import app.cloud.LocalizedException
import app.cloud.FormattedString
import app.model.CreateMemoItemRequest
import com.obnonix.app.data.remote.api.ApiService
import com.obnonix.app.data.remote.model.MemoItemData

suspend fun createMemoItem(api: ApiService, notebookId: Int, title: String, content: String?): Result<MemoItemData> = try {
    val resp = api.createMemoItem(CreateMemoItemRequest(notebookId, title, content))
    val body = resp.body()
    // Success needs three things: an HTTP 2xx status, a parsed body and a body code of exactly 0.
    // For example, a 200 reply with code 1 still goes to the error branch.
    if (resp.raw().isSuccessful && body != null && body.code == 0) {
        val data = body.data
        if (data != null) {
            Result.success(data)
        } else {
            Result.failure(LocalizedException(FormattedString(R.string.error_response_empty)))
        }
    } else {
        val message = body?.message
        Result.failure(
            LocalizedException(if (message != null) DynamicString(message) else FormattedString(R.string.error_create_memo))
        )
    }
} catch (e: Exception) {
    Result.failure(e)
}
