/*
 * Asks the backend to create a named folder under a parent id and path, returning the created
 * folder data or a localized failure.
 */
package app.ai.task

import com.obnonix.app.R
import app.cloud.DynamicString
import app.cloud.FormattedString
import app.cloud.LocalizedException
import app.model.CloudFileData
import app.model.CreateFolderRequest

suspend fun BackendRepository.createCloudFolder(name: String, parentId: Int, path: String): Result<CloudFileData> {
    return try {
        val request = CreateFolderRequest(parentId, name, path)
        val response = api.createCloudFolder(request)
        if (response.isSuccessful && response.body()?.code == 0) {
            val data = response.body()?.data
            // A code of 0 with no data counts as a parse failure, not success.
            if (data != null) {
                Result.success(data)
            } else {
                Result.failure(LocalizedException(FormattedString(R.string.parsing_error)))
            }
        } else {
            // The server's message, when present, is shown verbatim; otherwise a fixed localized
            // text is used.
            val errorMsg = response.body()?.message
            Result.failure(
                LocalizedException(
                    if (errorMsg != null) DynamicString(errorMsg) else FormattedString(R.string.error_creating_folder)
                )
            )
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
