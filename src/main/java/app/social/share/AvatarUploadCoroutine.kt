/*
 * Uploads the file through uploadHelper and, only on Success, passes the returned fileId to
 * repository.updateSocialAvatar. A successful update writes the URL into the cached profile, hands
 * it to callback and posts a message, while each failure goes to mutableError instead. The view
 * model's busy and progress state are set at the start and cleared in finally.
 */
package app.social.share

import app.cloud.Failure
import app.cloud.ShareResult
import app.cloud.FormattedString
import app.cloud.Success
import app.model.AvatarBannerData
import app.model.SocialProfileData
import com.obnonix.app.R
import java.io.File

/**
 * Uploads a file, makes it the avatar, and hands the chosen URL to the caller.
 */
internal class AvatarUploadCoroutine(
    private val viewModel: ShareViewModel,
    private val file: File,
    private val callback: ShareUploadCallback
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form Java starts it by, as the block of launch (the completion argument is unused). */
    constructor(viewModel: ShareViewModel, file: File, callback: ShareUploadCallback, completion: kotlin.coroutines.Continuation<*>?) : this(viewModel, file, callback)

    /**
     * The scope is unused; this only forwards to the no-argument invoke, so the block can be given
     * to launch or called from another suspend function.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        invoke()
    }

    suspend operator fun invoke() {
        viewModel.mutableBusy.value = true
        viewModel.mutableProgress.value = 0
        try {
            when (val result: ShareResult = viewModel.uploadHelper.upload(
                parentId = 0,
                file = file,
                module = "social_share",
                callback = ViewModelCallback(viewModel, 0)
            )) {
                is Success -> {
                    // The URL comes from the update's avatarUrl, falling back to the upload's
                    // storageUrl when the server returns none.
                    viewModel.repository.updateSocialAvatar(result.fileId).onSuccess { detail: AvatarBannerData ->
                        val url = detail.avatarUrl ?: result.storageUrl
                        // Profile is copied only when it already holds a value; a null profile stays
                        // null.
                        viewModel.mutableProfile.value = viewModel.mutableProfile.value?.let { SocialProfileData.copy(it, url, null, 0x10) }
                        // The caller gets the same URL that was just written into the profile.
                        callback(url)
                        viewModel.mutableMessage.value = FormattedString(R.string.social_share_action_status_avatar_uploaded)
                    }.onFailure { throwable: Throwable ->
                        viewModel.mutableError.value = FormattedString(
                            R.string.social_share_action_status_avatar_failed,
                            throwable.message ?: viewModel.context.getString(R.string.social_share_status_unknown_error)
                        )
                    }
                }
                is Failure -> {
                    // An upload Failure skips updateSocialAvatar entirely, so the avatar is never
                    // set for a file that did not upload.
                    viewModel.mutableError.value = FormattedString(
                        R.string.social_share_action_status_avatar_upload_failed,
                        result.message
                    )
                }
            }
        } finally {
            // Runs on success, failure, a thrown exception or cancellation, so busy is never left
            // true; progress goes to null, not back to 0.
            viewModel.mutableBusy.value = false
            viewModel.mutableProgress.value = null
        }
    }
}
