/*
 * Follows the same flow as the avatar update but calls the banner endpoint: bannerId is wrapped in
 * UpdateAvatarBannerRequest, and the returned AvatarBannerData becomes the success value.
 */
package app.ai.task

import com.obnonix.app.R
import app.cloud.DynamicString
import app.cloud.FormattedString
import app.cloud.LocalizedException
import app.model.AvatarBannerData
import app.model.UpdateAvatarBannerRequest

/** Updates the user's banner. */
suspend fun updateSocialBanner(
    bannerId: Int,
    client: BackendRepository
): Result<AvatarBannerData> = try {
    val response = client.api.updateSocialBanner(UpdateAvatarBannerRequest(bannerId))
    val body = response.body()
    if (response.raw().isSuccessful && body?.code == 0) {
        body.data?.let { Result.success(it) } ?: Result.failure(
            LocalizedException(FormattedString(R.string.common_error_generic))
        )
    } else {
        // When the body has no message, the banner-specific string is used in place of server
        // text.
        Result.failure(LocalizedException(body?.message?.let { DynamicString(it) } ?: FormattedString(R.string.profile_error_update_banner)))
    }
} catch (e: Exception) {
    Result.failure(e)
}
