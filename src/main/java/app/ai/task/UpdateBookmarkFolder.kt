/*
 * Renames one bookmark folder by ID through the API. Only acceptance matters: success carries Unit
 * and ignores any returned data.
 */
package app.ai.task

import com.obnonix.app.R

import app.cloud.DynamicString
import app.cloud.LocalizedException
import app.cloud.FormattedString
import app.model.CreateFolderNameRequest
import com.obnonix.app.data.remote.api.ApiService

suspend fun updateBookmarkFolder(api: ApiService, folderName: String, folderId: Int): Result<Unit> = try {
    val resp = api.updateBookmarkFolder(folderId, CreateFolderNameRequest(folderName))
    val body = resp.body()
    // Unlike the fetch calls, there is no data check. A 2xx reply whose body has code 0 is success
    // even if the body holds nothing else.
    if (resp.raw().isSuccessful && body != null && body.code == 0) {
        Result.success(Unit)
    } else {
        // A rejected reply shows the server's message when there is one, or otherwise the fixed
        // folder-update string.
        val message = body?.message
        Result.failure(
            LocalizedException(if (message != null) DynamicString(message) else FormattedString(R.string.error_update_folder))
        )
    }
} catch (e: Exception) {
    Result.failure(e)
}
