/*
 * Deletes the preset with the given id through the repository while the loading flag is up; a
 * success posts a message and calls reload, and a failed Result's exception becomes the error
 * text.
 */
package app.ai.coroutines

import app.cloud.FormattedString
import com.obnonix.app.R
import app.common.toErrorMessage

class AiTaskDeletePresetAction(private val viewModel: AiTaskViewModel, private val id: Int) {
    suspend fun perform() {
        viewModel.loading.value = true
        val result = viewModel.repository.deleteAiPreset(id)
        if (result.isSuccess) {
            viewModel.message.value = FormattedString(R.string.erzibstiepalo)
            viewModel.reload()
        }
        result.exceptionOrNull()?.let { viewModel.error.value = it.toErrorMessage() }
        viewModel.loading.value = false
    }
}
