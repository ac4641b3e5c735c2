/*
 * Fetches cloud usage into storageState; a failed fetch sets nothing.
 */
package app.udisk.share

class StorageInfoLoader(
    private val viewModel: UdiskViewModel
) {
    suspend fun execute() {
        val result = viewModel.repository.fetchCloudUsage()
        result.onSuccess {
            viewModel.storageState.setValue(it)
        }
    }
}
