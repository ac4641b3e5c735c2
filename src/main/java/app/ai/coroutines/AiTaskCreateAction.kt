/*
 * Creates a preset from the title and prompt through the view model's repository while its loading
 * flag is raised. A success posts a message and calls reload, and a failed Result's exception
 * becomes the error text. When launched as a coroutine block, invoke just runs perform.
 */
package app.ai.coroutines

import app.cloud.FormattedString
import com.obnonix.app.R
import app.common.toErrorMessage

class AiTaskCreateAction(
    private val viewModel: AiTaskViewModel,
    private val title: String,
    private val prompt: String
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form Java starts it by, as the block of launch (the completion argument is unused). */
    constructor(viewModel: AiTaskViewModel, title: String, prompt: String, completion: kotlin.coroutines.Continuation<*>?) : this(viewModel, title, prompt)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        perform()
    }

    suspend fun perform() {
        viewModel.loading.value = true
        val result = viewModel.repository.createAiPreset(title, prompt)
        if (result.isSuccess) {
            viewModel.message.value = FormattedString(R.string.kowled)
            viewModel.reload()
        }
        result.exceptionOrNull()?.let { viewModel.error.value = it.toErrorMessage() }
        // Loading is lowered only after both branches, so reload is called while the flag is still
        // true.
        viewModel.loading.value = false
    }
}
