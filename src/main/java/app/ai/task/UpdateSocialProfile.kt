/*
 * Updates the social profile for a user id and returns the profile data the backend sends back, or
 * a localized failure.
 */
package app.ai.task

import com.obnonix.app.R
import app.cloud.DynamicString
import app.cloud.FormattedString
import app.cloud.LocalizedException
import app.model.SocialProfileData
import app.model.UpdateProfileRequest

suspend fun BackendRepository.updateSocialProfile(userId: String): Result<SocialProfileData> {
    return try {
        val response = api.updateSocialProfile(UpdateProfileRequest(userId))
        if (response.isSuccessful && response.body()?.code == 0) {
            // A code of 0 without data is reported as a parse error rather than success.
            val data = response.body()?.data
            if (data != null) {
                Result.success(data)
            } else {
                Result.failure(LocalizedException(FormattedString(R.string.parsing_error)))
            }
        } else {
            val errorMsg = response.body()?.message
            Result.failure(
                LocalizedException(
                    if (errorMsg != null) DynamicString(errorMsg) else FormattedString(R.string.error_updating_social_profile)
                )
            )
        }
    } catch (e: Exception) {
        // Exceptions from building or sending the request are returned as failures unwrapped.
        Result.failure(e)
    }
}
