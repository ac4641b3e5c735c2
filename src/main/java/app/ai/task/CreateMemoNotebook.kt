/*
 * Sends a new notebook name to the API and returns a Result. Success holds the NotebookData the
 * server sends back, and failure holds a localized error or the exception from the call.
 */
package app.ai.task

import com.obnonix.app.R

import app.cloud.DynamicString
import app.cloud.LocalizedException
import app.cloud.FormattedString
import app.model.MemoNotebookRequest
import app.model.NotebookData
import com.obnonix.app.data.remote.api.ApiService

suspend fun createMemoNotebook(api: ApiService, notebookName: String): Result<NotebookData> = try {
    val resp = api.createMemoNotebook(MemoNotebookRequest(notebookName))
    val body = resp.body()
    if (resp.raw().isSuccessful && body != null && body.code == 0) {
        // A reply can be accepted with code 0 yet carry no data. That case fails with the generic
        // empty-response string rather than succeeding with null.
        val data = body.data
        if (data != null) {
            Result.success(data)
        } else {
            Result.failure(LocalizedException(FormattedString(R.string.error_response_empty)))
        }
    } else {
        // A server-supplied message wins over the fixed notebook-creation text, so users see the
        // backend's own wording when one is present.
        val message = body?.message
        Result.failure(
            LocalizedException(if (message != null) DynamicString(message) else FormattedString(R.string.error_create_notebook))
        )
    }
} catch (e: Exception) {
    Result.failure(e)
}
