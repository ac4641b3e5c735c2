/*
 * Fetches cloud storage usage figures from the API and returns them in a Result. A rejected reply,
 * a reply without data or a thrown exception each become a failure.
 */
package app.ai.task

import com.obnonix.app.R

import app.cloud.DynamicString
import app.cloud.LocalizedException
import app.cloud.FormattedString
import app.model.CloudUsageData
import com.obnonix.app.data.remote.api.ApiService

suspend fun fetchCloudUsage(api: ApiService): Result<CloudUsageData> = try {
    val resp = api.getCloudUsage()
    val body = resp.body()
    // The body is null when Retrofit gets a non-2xx response, so both the status and the body are
    // checked before the code is read.
    if (resp.raw().isSuccessful && body != null && body.code == 0) {
        val data = body.data
        if (data != null) {
            Result.success(data)
        } else {
            Result.failure(LocalizedException(FormattedString(R.string.error_response_empty)))
        }
    } else {
        // With no body, or a body without a message, the fixed storage-usage string is used.
        val message = body?.message
        Result.failure(
            LocalizedException(if (message != null) DynamicString(message) else FormattedString(R.string.error_storage_usage))
        )
    }
} catch (e: Exception) {
    Result.failure(e)
}
