/*
 * Asks the repository for the download URL of the file at index. On success it passes the URL and
 * file name to the callback; on failure it sets errorState.
 */
package app.udisk.share

import app.common.toErrorMessage

class FileInfoLoader(
    private val viewModel: UdiskViewModel,
    private val index: Int,
    private val callback: FileInfoCallback
) {
    suspend fun execute() {
        val result = viewModel.repository.fetchFileDownloadUrl(index)
        result.onSuccess { response ->
            callback.onFileInfo(response.downloadUrl, response.fileName)
        }
        result.exceptionOrNull()?.let { exception ->
            viewModel.errorState.setValue(exception.toErrorMessage())
        }
    }
}
