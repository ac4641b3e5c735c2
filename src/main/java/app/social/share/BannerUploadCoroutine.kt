/*
 * Follows the same steps as the avatar upload but for the banner: upload, then
 * repository.updateSocialBanner with the new fileId, then a refreshed banner URL in the profile
 * and a posted message. There is no caller callback, so results show only through the view model's
 * profile, message and error values.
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
 * Uploads a file and sets it as the banner, then stores the resulting banner URL in profile.
 */
internal class BannerUploadCoroutine(
    private val viewModel: ShareViewModel,
    private val file: File
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form Java starts it by, as the block of launch (the completion argument is unused). */
    constructor(viewModel: ShareViewModel, file: File, completion: kotlin.coroutines.Continuation<*>?) : this(viewModel, file)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        invoke()
    }

    suspend operator fun invoke() {
        viewModel.mutableBusy.value = true
        viewModel.mutableProgress.value = 0
        try {
            // The progress callback is built with 1 here, where the avatar upload passes 0.
            when (val result: ShareResult = viewModel.uploadHelper.upload(
                parentId = 0,
                file = file,
                module = "social_share",
                callback = ViewModelCallback(viewModel, 1)
            )) {
                is Success -> {
                    // The update's bannerUrl wins; the upload's storageUrl is used only when it is
                    // null.
                    viewModel.repository.updateSocialBanner(result.fileId).onSuccess { detail: AvatarBannerData ->
                        val url = detail.bannerUrl ?: result.storageUrl
                        // The new URL goes in the banner argument and null in the avatar one; a
                        // profile that is still null is not created here.
                        viewModel.mutableProfile.value = viewModel.mutableProfile.value?.let { SocialProfileData.copy(it, null, url, 8) }
                        viewModel.mutableMessage.value = FormattedString(R.string.social_share_action_status_banner_uploaded)
                    }.onFailure { throwable: Throwable ->
                        viewModel.mutableError.value = FormattedString(
                            R.string.social_share_action_status_banner_failed,
                            throwable.message ?: viewModel.context.getString(R.string.social_share_status_unknown_error)
                        )
                    }
                }
                is Failure -> {
                    // An upload Failure skips updateSocialBanner entirely and shows
                    // result.message.
                    viewModel.mutableError.value = FormattedString(
                        R.string.social_share_action_status_banner_upload_failed,
                        result.message
                    )
                }
            }
        } finally {
            // Reached on every exit, including cancellation, so busy cannot stay true after this
            // block.
            viewModel.mutableBusy.value = false
            viewModel.mutableProgress.value = null
        }
    }
}
