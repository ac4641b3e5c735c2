/*
 * Fetches the preview URL of the file at index and gives the URL and file type to the callback, or
 * sets errorState on failure. The class is a suspend (CoroutineScope) -> Unit, so an instance can
 * be passed directly as a coroutine block, and invoke just runs execute.
 */
package app.udisk.share

import app.common.toErrorMessage
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class FileStatLoader(
    private val viewModel: UdiskViewModel,
    private val index: Int,
    private val callback: FileInfoCallback
) : suspend (CoroutineScope) -> Unit {
    /** The form the receive screen launches (the trailing continuation is not used). */
    constructor(viewModel: UdiskViewModel, index: Int, callback: FileInfoCallback, completion: Continuation<*>?) :
        this(viewModel, index, callback)

    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        val result = viewModel.repository.fetchFilePreviewUrl(index)
        result.onSuccess { response ->
            callback.onFileInfo(response.previewUrl, response.fileType)
        }
        result.exceptionOrNull()?.let { exception ->
            viewModel.errorState.setValue(exception.toErrorMessage())
        }
    }
}
