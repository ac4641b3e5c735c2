/*
 * Deletes the file at index through the repository. On success it turns progress off and reloads
 * the view model; on failure it sets errorState.
 */
package app.udisk.share

import app.ai.task.deleteFile
import app.common.toErrorMessage

class FolderLoader(
    private val viewModel: UdiskViewModel,
    private val index: Int
) {
    suspend fun execute() {
        val result = viewModel.repository.deleteFile(index)
        if (result.isSuccess) {
            viewModel.showProgress(false)
            viewModel.reload()
        }
        result.exceptionOrNull()?.let { exception ->
            viewModel.errorState.setValue(exception.toErrorMessage())
        }
    }
}
