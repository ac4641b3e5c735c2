package app.ai.coroutines

import errors.ErrorTexts

class AiTaskListLoader(private val viewModel: AiTaskViewModel) {
    suspend fun load() {
        viewModel.loading.value = true
        val result = viewModel.repository.loadAiTaskPresets()
        // Presets are replaced only on success, so a failure keeps the previous list.
        result.onSuccess { viewModel.presets.value = it }
        result.exceptionOrNull()?.let { viewModel.error.value = ErrorTexts.toResourceText(it) }
        viewModel.loading.value = false
    }
}
