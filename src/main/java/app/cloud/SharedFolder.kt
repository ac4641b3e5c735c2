package app.cloud

import app.model.CloudFileData
import app.model.CreateFolderRequest

/** Name of the root folder that files shared into the app go to. */
const val SHARED_FOLDER_NAME = "Shared"

/**
 * The id of the root folder that shared files go to, created when it does not exist yet; null when
 * the cloud cannot be reached.
 */
suspend fun ensureSharedFolder(helper: FileUploadHelper): Int? {
    val listing = helper.api.getCloudFiles(null, null)
    // A failed or non-zero listing gives null, so no folder is created while the listing is
    // unavailable.
    val files = listing.body()?.takeIf { listing.isSuccessful && it.code == 0 }?.data?.files ?: return null
    // Matches folders by exact name only, so a file named Shared is ignored; the first matching
    // folder wins.
    val existing = files.filterIsInstance<CloudFileData>().firstOrNull { it.isFolder && it.fileName == SHARED_FOLDER_NAME }
    if (existing != null) return existing.id
    val created = helper.api.createCloudFolder(CreateFolderRequest(0, SHARED_FOLDER_NAME, null))
    return created.body()?.takeIf { created.isSuccessful && it.code == 0 }?.data?.id
}
