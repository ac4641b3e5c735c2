/*
 * Loads the social item list from the backend as a Result, using the server message or a fallback
 * string resource as the failure text.
 */
package app.ai.task

import com.obnonix.app.R
import app.model.SocialItemData

suspend fun BackendRepository.getSocialItems(): Result<List<SocialItemData>> {
    return try {
        val response = api.getSocialItems()
        if (response.isSuccessful && response.body()?.code == 0) {
            // A success reply without data yields an empty list, not a failure.
            Result.success(response.body()?.data ?: emptyList())
        } else {
            Result.failure(
                app.cloud.LocalizedException(
                    response.body()?.message?.let { app.cloud.DynamicString(it) }
                        ?: app.cloud.FormattedString(com.obnonix.app.R.string.error_session_expired)
                )
            )
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
