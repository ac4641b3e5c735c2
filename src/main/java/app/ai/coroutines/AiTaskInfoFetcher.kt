package app.ai.coroutines

class AiTaskInfoFetcher(
    private val viewModel: SetRedpacketStatusCoroutine,
    private val uid: String
) {
    suspend fun fetch() {
        // Overwrites detail with whatever the repository returns, without error handling.
        viewModel.detail.value = viewModel.repository.loadAiUsage(uid)
    }
}
