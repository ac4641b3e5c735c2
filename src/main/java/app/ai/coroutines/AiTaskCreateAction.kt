package app.ai.coroutines

import app.cloud.FormattedString
import com.obnonix.app.R
import errors.ManagedObject

class AiTaskCreateAction(
    private val viewModel: SetRedpacketStatusCoroutine,
    private val name: String,
    private val system: String
) {
    /**
     * On success, reload refreshes the list after the confirmation message is set. On failure, the
     * error text comes from the exception.
     */
    suspend fun perform() {
        viewModel.loading.value = true
        val result = viewModel.repository.submitTaskPair(name, system)
        if (result.isSuccess) {
            viewModel.message.value = FormattedString(R.string.kowled)
            viewModel.reload()
        }
        result.exceptionOrNull()?.let { viewModel.error.value = ManagedObject.errorText(it) }
        // Cleared after both outcomes so loading never stays stuck on.
        viewModel.loading.value = false
    }
}
