/*
 * Renames a file by id when invoked, sending the new name in a request body and turning the server
 * reply into a Result.
 */
package app.ai.task

import com.obnonix.app.R

import app.model.RenameRequest
import app.cloud.DynamicString
import app.cloud.FormattedString
import app.cloud.LocalizedException

class RenameFile(
    private val repository: BackendRepository,
    private val fileId: Int,
    private val newName: String
) {
    suspend operator fun invoke(): Result<Unit> {
         return try {
            // The file id is passed as its own argument, while the new name is wrapped in
            // RenameRequest.
            val response = repository.api.renameFile(fileId, RenameRequest(newName))
            val body = response.body()
            // For example, HTTP 200 with body code 1 ends in failure.
            if (response.isSuccessful && body?.code == 0) {
                Result.success(Unit)
            } else {
                // Server message if present, else a bundled string resource id
                Result.failure(LocalizedException(body?.message?.let { DynamicString(it) } ?: FormattedString(R.string.error_rename_file)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
