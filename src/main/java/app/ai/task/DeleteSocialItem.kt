/*
 * Asks the backend to delete a social item by id. Success carries no value, and a bad status, a
 * nonzero code or an exception gives a failure with the server message when present.
 */
package app.ai.task

suspend fun BackendRepository.deleteSocialItem(itemId: Int): Result<Unit> {
    return try {
        val response = api.deleteSocialItem(itemId)
        if (response.isSuccessful && response.body()?.code == 0) {
            Result.success(Unit)
        } else {
            Result.failure(
                app.cloud.LocalizedException(
                    response.body()?.message?.let { app.cloud.DynamicString(it) }
                        ?: app.cloud.FormattedString(com.obnonix.app.R.string.server_request_timeout)
                )
            )
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
