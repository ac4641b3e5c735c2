/*
 * Loads the social profile as a Result, using the server message or a fallback string resource as
 * the failure text.
 */
package app.ai.task

import com.obnonix.app.R
import app.model.SocialProfileData

suspend fun BackendRepository.getSocialProfile(): Result<SocialProfileData?> {
    return try {
        val response = api.getSocialProfile()
        if (response.isSuccessful && response.body()?.code == 0) {
            // Missing data here still succeeds, with a null value, so callers must handle a null
            // profile.
            Result.success(response.body()?.data)
        } else {
            Result.failure(
                app.cloud.LocalizedException(
                    response.body()?.message?.let { app.cloud.DynamicString(it) }
                        ?: app.cloud.FormattedString(com.obnonix.app.R.string.social_space_load_failed)
                )
            )
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
