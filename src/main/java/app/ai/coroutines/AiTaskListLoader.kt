/*
 * Loads the preset list into the view model's presets while the loading flag is up, and turns a
 * failed Result's exception into error text.
 */
package app.ai.coroutines

import app.common.toErrorMessage

class AiTaskListLoader(private val viewModel: AiTaskViewModel) {
    suspend fun load() {
        viewModel.loading.value = true
        val result = viewModel.repository.loadAiTaskPresets()
        result.onSuccess { viewModel.presets.value = it }
        result.exceptionOrNull()?.let { viewModel.error.value = it.toErrorMessage() }
        viewModel.loading.value = false
    }
}
