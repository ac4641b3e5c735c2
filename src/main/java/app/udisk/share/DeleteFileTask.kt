package app.udisk.share

import app.cloud.FormattedString
import app.common.toErrorMessage
import com.obnonix.app.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import udisk.UdiskShareViewModel
import app.ai.task.deleteFile

/** Deletes a U-disk file or folder (with its contents) after the confirmation; then the list reloads. */
class DeleteFileTask(
    private val viewModel: UdiskShareViewModel,
    private val fileId: Int,
) : suspend (CoroutineScope) -> Unit {
    /** The form the confirmation launches (the trailing continuation is not used). */
    constructor(viewModel: UdiskShareViewModel, fileId: Int, completion: Continuation<*>?) : this(viewModel, fileId)

    override suspend fun invoke(scope: CoroutineScope) {
        // The list reloads only on success. A failure without its own message shows delete_failed,
        // and the list stays as it was.
        viewModel.repository.deleteFile(fileId)
            .onSuccess { viewModel.loadFiles() }
            .onFailure { viewModel.errorState.value = it.toErrorMessage() ?: FormattedString(R.string.delete_failed) }
    }
}
