/*
 * Sends a new social item to the backend and wraps the reply in a Result. A failed HTTP status, a
 * nonzero body code or a thrown exception becomes a failure.
 */
package app.ai.task

import com.obnonix.app.R
import app.model.AddSocialItemRequest
import app.model.SocialItemData

suspend fun BackendRepository.addSocialItem(
    type: String,
    title: String,
    content: String,
    categoryId: Int?
): Result<SocialItemData> {
    return try {
        val req = AddSocialItemRequest(type, title, content, categoryId)
        val response = api.addSocialItem(req)
        if (response.isSuccessful && response.body()?.code == 0) {
            // A success reply whose data is null is still a failure, reported with the connection
            // string resource.
            response.body()?.data?.let {
                Result.success(it)
            } ?: Result.failure(
                app.cloud.LocalizedException(
                    app.cloud.FormattedString(com.obnonix.app.R.string.connection_failed_check_internet)
                )
            )
        } else {
            // The server's own message is preferred over the fallback resource when the body
            // carries one.
            Result.failure(
                app.cloud.LocalizedException(
                    response.body()?.message?.let { app.cloud.DynamicString(it) }
                        ?: app.cloud.FormattedString(com.obnonix.app.R.string.server_echo_error)
                )
            )
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
