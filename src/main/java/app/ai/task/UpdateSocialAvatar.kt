/*
 * Sets the avatar to the image identified by imageId and returns the resulting avatar and banner
 * data, using the same request and result types as the banner update.
 */
package app.ai.task

import com.obnonix.app.R
import app.cloud.DynamicString
import app.cloud.FormattedString
import app.cloud.LocalizedException
import app.model.AvatarBannerData
import app.model.UpdateAvatarBannerRequest

/** Updates the user's avatar. */
suspend fun updateSocialAvatar(
    imageId: Int,
    client: BackendRepository
): Result<AvatarBannerData> = try {
    val response = client.api.updateSocialAvatar(UpdateAvatarBannerRequest(imageId))
    val body = response.body()
    if (response.raw().isSuccessful && body?.code == 0) {
        // Data is required even on success; if it is absent, the result fails with the generic
        // error string.
        body.data?.let { Result.success(it) } ?: Result.failure(
            LocalizedException(FormattedString(R.string.common_error_generic))
        )
    } else {
        Result.failure(LocalizedException(body?.message?.let { DynamicString(it) } ?: FormattedString(R.string.profile_error_update_avatar)))
    }
} catch (e: Exception) {
    Result.failure(e)
}
