package app.social.share

import app.cloud.Failure
import app.cloud.ShareResult
import app.cloud.FormattedString
import app.cloud.Success
import com.obnonix.app.R
import java.io.File

/**
 * Uploads a file and passes the raw upload result straight to the caller, without any server
 * follow-up.
 */
internal class ItemMediaUploadCoroutine(
    private val viewModel: ShareViewModel,
    private val file: File,
    private val callback: ShareUploadCallback
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form Java starts it by, as the block of launch (the completion argument is unused). */
    constructor(viewModel: ShareViewModel, file: File, callback: ShareUploadCallback, completion: kotlin.coroutines.Continuation<*>?) : this(viewModel, file, callback)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // The scope is not used. Both entry points run the same body.
        invoke()
    }

    suspend operator fun invoke() {
        viewModel.mutableBusy.value = true
        // Starting at 0 makes the percent text show "0%" at once, before the first callback.
        viewModel.mutableProgress.value = 0
        try {
            when (val result: ShareResult = viewModel.uploadHelper.upload(
                parentId = 0,
                file = file,
                module = "social_share",
                callback = ViewModelCallback(viewModel, 2)
            )) {
                is Success -> {
                    // Only Success reaches the callback; on Failure the caller hears nothing and
                    // the message goes to mutableError.
                    callback(result)
                }
                is Failure -> {
                    // Uses the general upload-failed text, with no avatar or banner wording.
                    viewModel.mutableError.value = FormattedString(
                        R.string.social_share_action_status_upload_failed,
                        result.message
                    )
                }
            }
        } finally {
            // Clears busy and picked even when the callback throws.
            viewModel.mutableBusy.value = false
            // Null progress makes the observer hide the dialog's progress views.
            viewModel.mutableProgress.value = null
        }
    }
}
