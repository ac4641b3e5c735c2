/*
 * Creates a notebook, then calls loadItems(false) on success to reload the list, or publishes an
 * error message on failure.
 */
package app.memo

import app.cloud.FormattedString
import app.common.toErrorMessage
import com.obnonix.app.R

class CreateNotebookTask(private val viewModel: MemoActivityViewModel, private val title: String) {
    suspend fun execute() {
        val result = viewModel.repository.createMemoNotebook(title)
        result
            .onSuccess { _ -> viewModel.loadItems(false) }
            .onFailure { throwable ->
                viewModel.errorMutable.value = throwable.toErrorMessage() ?: FormattedString(R.string.request_code_failed)
            }
    }
}
