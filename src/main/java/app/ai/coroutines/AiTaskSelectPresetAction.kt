/*
 * Selects the preset with the given id and calls reload on success; a failed Result becomes error
 * text, and the loading flag is left untouched.
 */
package app.ai.coroutines

import app.common.toErrorMessage

class AiTaskSelectPresetAction(private val viewModel: AiTaskViewModel, private val id: Int) {
    suspend fun perform() {
        val result = viewModel.repository.selectPreset(id)
        if (result.isSuccess) {
            viewModel.reload()
        }
        result.exceptionOrNull()?.let { viewModel.error.value = it.toErrorMessage() }
    }
}
