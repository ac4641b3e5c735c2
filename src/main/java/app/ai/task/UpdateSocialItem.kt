/*
 * Updates the social item itemId with a new title, location and optional parentId, and returns the
 * server's updated item data on success.
 */
package app.ai.task

import com.obnonix.app.R
import app.cloud.DynamicString
import app.cloud.FormattedString
import app.cloud.LocalizedException
import app.model.SocialItemData
import app.model.UpdateSocialItemRequest

/** Edits an existing social item; the request is always built with 9 as its last argument. */
suspend fun updateSocialItem(
    title: String,
    location: String,
    parentId: Int?,
    itemId: Int,
    client: BackendRepository
): Result<SocialItemData> = try {
    // itemId is passed to the call separately from the request object that holds the edited
    // fields.
    val response = client.api.updateSocialItem(
        itemId,
        UpdateSocialItemRequest(title, location, parentId, 9)
    )
    val body = response.body()
    if (response.raw().isSuccessful && body?.code == 0) {
        body.data?.let { Result.success(it) } ?: Result.failure(
            LocalizedException(FormattedString(R.string.common_error_generic))
        )
    } else {
        // Failure text comes from the server message when there is one, and otherwise from the
        // update-social-item string.
        Result.failure(LocalizedException(body?.message?.let { DynamicString(it) } ?: FormattedString(R.string.profile_error_update_social_item)))
    }
} catch (e: Exception) {
    Result.failure(e)
}
