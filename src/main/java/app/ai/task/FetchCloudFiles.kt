package app.ai.task

import com.obnonix.app.R

import app.model.CloudFilesResponse
import app.cloud.DynamicString
import app.cloud.FormattedString
import app.cloud.LocalizedException

/**
 * Wraps one cloud file listing call so callers get a Result instead of an exception or a raw HTTP
 * response.
 */
class FetchCloudFiles(
    private val repository: BackendRepository,
    private val folderId: Int?,
    private val name: String?
) {
    suspend operator fun invoke(): Result<CloudFilesResponse> {
         return try {
            // A folder id of 0 means the root folder and is sent as no id
            val response = repository.api.getCloudFiles(if (folderId == 0) null else folderId, name)
            val body = response.body()
            // Success needs both an HTTP 2xx status and a body code of 0; a 2xx with any other
            // code is still a failure.
            if (response.isSuccessful && body?.code == 0) {
                val data = body?.data
                if (data != null) {
                    Result.success(data)
                } else {
                    // Bundled string resource id used when the server sends no data
                    Result.failure(LocalizedException(FormattedString(R.string.error_response_empty)))
                }
            } else {
                // Server message if present, else a bundled string resource id
                Result.failure(LocalizedException(body?.message?.let { DynamicString(it) } ?: FormattedString(R.string.error_list_files)))
            }
        } catch (e: Exception) {
            // Any thrown exception, including a network error, is returned as a failure rather
            // than rethrown.
            Result.failure(e)
        }
    }
}
