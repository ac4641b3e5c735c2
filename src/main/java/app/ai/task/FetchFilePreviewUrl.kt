/*
 * Requests a preview URL for one file ID and returns the FilePreviewData in a Result. Accepted
 * replies without data fail with the empty-response string, and other failures carry the server
 * message or a fixed text.
 */
package app.ai.task

import com.obnonix.app.R

import app.cloud.DynamicString
import app.cloud.LocalizedException
import app.cloud.FormattedString
import app.model.FilePreviewData
import com.obnonix.app.data.remote.api.ApiService

suspend fun fetchFilePreviewUrl(api: ApiService, fileId: Int): Result<FilePreviewData> = try {
    val resp = api.getFilePreviewUrl(fileId)
    val body = resp.body()
    // Reading body.code is safe only after the null check earlier in the same && chain, which
    // short-circuits first.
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
            LocalizedException(if (message != null) DynamicString(message) else FormattedString(R.string.error_preview_url))
        )
    }
} catch (e: Exception) {
    Result.failure(e)
}
