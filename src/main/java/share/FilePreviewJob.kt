package share

import app.cloud.FormattedString
import app.common.toErrorMessage
import com.obnonix.app.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import udisk.UdiskShareViewModel

/**
 * Preview of a U-disk file: asks for its preview URL and hands it with the file type to [callback] (the share
 * screen opens it, FileActionHandler 1); a failure goes to the screen's error text.
 */
class FilePreviewJob(
    private val viewModel: UdiskShareViewModel,
    private val fileId: Int,
    private val callback: (String, String?) -> Any?,
) : suspend (CoroutineScope) -> Unit {
    /** The form the share screen launches (the trailing continuation is not used). */
    constructor(viewModel: UdiskShareViewModel, fileId: Int, callback: (String, String?) -> Any?, completion: Continuation<*>?) :
        this(viewModel, fileId, callback)

    /**
     * The scope argument is unused. An error without a message of its own shows error_preview_url,
     * and on failure the callback is never called.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.fetchFilePreviewUrl(fileId)
            .onSuccess { callback(it.previewUrl, it.fileType) }
            .onFailure { viewModel.errorState.value = it.toErrorMessage() ?: FormattedString(R.string.error_preview_url) }
    }
}
