package app.ai.coroutines

class AiTaskInfoFetcher(
    private val viewModel: AiTaskViewModel,
    private val uid: String
) {
    suspend fun fetch() {
        // Overwrites usage with whatever the repository returns, without error handling.
        viewModel.usage.value = viewModel.repository.loadAiUsage(uid)
    }
}
