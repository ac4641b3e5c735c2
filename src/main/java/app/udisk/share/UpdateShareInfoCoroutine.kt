package app.udisk.share

import app.cloud.FormattedString
import app.common.toErrorMessage
import com.obnonix.app.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import udisk.UdiskShareViewModel

/**
 * Download of a U-disk file (row menu): asks for its download URL and hands it with the file name to [callback]
 * (FileActionHandler 2 saves it into Downloads); a failure goes to the screen's error text.
 */
class UpdateShareInfoCoroutine(
    private val viewModel: UdiskShareViewModel,
    private val fileId: Int,
    private val callback: (String, String) -> Any?,
) : suspend (CoroutineScope) -> Unit {
    /** The form the row menu launches (the trailing continuation is not used). */
    constructor(viewModel: UdiskShareViewModel, fileId: Int, callback: (String, String) -> Any?, completion: Continuation<*>?) :
        this(viewModel, fileId, callback)

    override suspend fun invoke(scope: CoroutineScope) {
        // The callback gets the URL first, then the name. On failure it is not called, and a
        // failure without its own message shows error_get_download_url.
        viewModel.repository.fetchFileDownloadUrl(fileId)
            .onSuccess { callback(it.downloadUrl, it.fileName) }
            .onFailure { viewModel.errorState.value = it.toErrorMessage() ?: FormattedString(R.string.error_get_download_url) }
    }
}
