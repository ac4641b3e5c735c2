/*
 * Deletes a file by id and reports only whether the backend accepted it, as a Result of Unit.
 */
package app.ai.task

import com.obnonix.app.R
import app.cloud.DynamicString
import app.cloud.FormattedString
import app.cloud.LocalizedException

suspend fun BackendRepository.deleteFile(fileId: Int): Result<Unit> {
    return try {
        val response = api.deleteFile(fileId)
        if (response.isSuccessful && response.body()?.code == 0) {
            // No body data is read; a code of 0 alone means success.
            Result.success(Unit)
        } else {
            val errorMsg = response.body()?.message
            Result.failure(
                LocalizedException(
                    if (errorMsg != null) DynamicString(errorMsg) else FormattedString(R.string.error_deleting_bookmark)
                )
            )
        }
    } catch (e: Exception) {
        // Exceptions become failures as they are.
        Result.failure(e)
    }
}
