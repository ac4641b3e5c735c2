/*
 * Loads the cloud file list and publishes only the non-folder entries to fileListState, or sets
 * errorState on failure. When showProgress is true, the fetch is bracketed by progressState true
 * and then false.
 */
package app.udisk.share

import app.common.toErrorMessage

class FileListLoader(
    private val showProgress: Boolean,
    private val viewModel: UdiskViewModel
) {
    suspend fun execute() {
        if (showProgress) {
            viewModel.progressState.setValue(true)
        }
        val result = viewModel.repository.fetchCloudFiles(0, "udisk_receive")
        // Progress is cleared before the result is inspected, so it is reset after a failure as
        // well as after a success.
        if (showProgress) {
            viewModel.progressState.setValue(false)
        }
        result.onSuccess { response ->
            val files = response.files.filter { !it.isFolder }
            viewModel.fileListState.setValue(files)
        }
        result.exceptionOrNull()?.let { exception ->
            viewModel.errorState.setValue(exception.toErrorMessage())
        }
    }
}
