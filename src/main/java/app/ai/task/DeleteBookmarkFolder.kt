/*
 * Deletes the folder with folderId and reports only success or failure, because no data from the
 * reply is read.
 */
package app.ai.task

import com.obnonix.app.R
import app.cloud.DynamicString
import app.cloud.FormattedString
import app.cloud.LocalizedException

/** Deletes a bookmarks folder. */
suspend fun deleteBookmarkFolder(
    folderId: Int,
    client: BackendRepository
): Result<Unit> = try {
    val response = client.api.deleteBookmarkFolder(folderId)
    val body = response.body()
    // A null body, a non-zero code or an unsuccessful status each lead to the failure branch.
    if (response.raw().isSuccessful && body?.code == 0) Result.success(Unit)
    else Result.failure(LocalizedException(body?.message?.let { DynamicString(it) } ?: FormattedString(R.string.profile_error_delete_folder)))
} catch (e: Exception) {
    Result.failure(e)
}
