/*
 * Asks the backend to create a folder named folderName and turns the reply into a Result holding
 * the new folder data; a failure carries either the server's message or a local string.
 */
package app.ai.task

import com.obnonix.app.R
import app.cloud.DynamicString
import app.cloud.FormattedString
import app.cloud.LocalizedException
import app.model.BookmarkFolderData
import app.model.CreateFolderNameRequest

/** Creates a folder in the bookmarks API. */
suspend fun createBookmarkFolder(
    folderName: String,
    client: BackendRepository
): Result<BookmarkFolderData> = try {
    val response = client.api.createBookmarkFolder(CreateFolderNameRequest(folderName))
    val body = response.body()
    if (response.raw().isSuccessful && body?.code == 0) {
        body.data?.let { Result.success(it) } ?: Result.failure(
            LocalizedException(FormattedString(R.string.common_error_generic))
        )
    } else {
        // When the body has a message, it replaces the folder-creation fallback string.
        Result.failure(LocalizedException(body?.message?.let { DynamicString(it) } ?: FormattedString(R.string.profile_error_create_folder)))
    }
} catch (e: Exception) {
    Result.failure(e)
}
