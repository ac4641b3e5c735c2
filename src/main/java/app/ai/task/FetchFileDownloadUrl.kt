/*
 * Asks the API for download information for one file ID and returns it in a Result. The status,
 * code and data checks match the other fetches, and the missing-data case has its own
 * empty-response error.
 */
package app.ai.task

import com.obnonix.app.R

import app.cloud.DynamicString
import app.cloud.LocalizedException
import app.cloud.FormattedString
import app.model.FileDownloadData
import com.obnonix.app.data.remote.api.ApiService

suspend fun fetchFileDownloadUrl(api: ApiService, fileId: Int): Result<FileDownloadData> = try {
    val resp = api.getFileDownloadUrl(fileId)
    val body = resp.body()
    if (resp.raw().isSuccessful && body != null && body.code == 0) {
        val data = body.data
        if (data != null) {
            Result.success(data)
        } else {
            Result.failure(LocalizedException(FormattedString(R.string.error_response_empty)))
        }
    } else {
        // Only the fallback string differs from the sibling functions. The server's message still
        // takes precedence when it is present.
        val message = body?.message
        Result.failure(
            LocalizedException(if (message != null) DynamicString(message) else FormattedString(R.string.error_get_download_url))
        )
    }
} catch (e: Exception) {
    // Network or parsing exceptions are not rethrown. They are returned unchanged inside the
    // failure, so callers handle every error through the Result.
    Result.failure(e)
}
