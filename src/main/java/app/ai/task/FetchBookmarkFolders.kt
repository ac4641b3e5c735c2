package app.ai.task

import app.cloud.DynamicString
import app.cloud.FormattedString
import app.cloud.LocalizedException

suspend fun AiTaskRepository.fetchBookmarkFolders(): Result<List<Any>> {
    return try {
        val response = api.getBookmarkFolders()
        // Code 0 marks success; a 2xx response with any other code takes the error branch.
        if (response.isSuccessful && response.body()?.code == 0) {
            // A missing or non-list data field yields an empty list, so success never carries
            // null; the cast is unchecked and element types are not verified.
            val data = response.body()?.data as? List<*> ?: emptyList<Any>()
            Result.success(data as List<Any>)
        } else {
            val errorMsg = response.body()?.message
            Result.failure(
                LocalizedException(
                    if (errorMsg != null) DynamicString(errorMsg) else FormattedString(R.string.error_fetching_bookmark_folders)
                )
            )
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
