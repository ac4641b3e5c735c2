package app.udisk.share

/**
 * Like FileInfoLoader, but the callback receives the preview URL and the file type instead.
 */
class FileStatLoader(
    private val viewModel: UdiskViewModel,
    private val index: Int,
    private val callback: FileInfoCallback
) {
    suspend fun execute() {
        val result = viewModel.repository.retryTask(index)
        result.onSuccess { response ->
            callback.onFileInfo(response.previewUrl, response.fileType)
        }
        result.exceptionOrNull()?.let { exception ->
            viewModel.errorState.setValue(ManagedObject.fromThrowable(exception))
        }
    }
}
