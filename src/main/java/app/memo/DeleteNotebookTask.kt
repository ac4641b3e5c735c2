/*
 * Deletes a notebook and, on success, reloads the notebook list with loadItems(false); on failure
 * it publishes an error message.
 */
package app.memo

import app.cloud.FormattedString
import app.common.toErrorMessage
import com.obnonix.app.R

class DeleteNotebookTask(private val viewModel: MemoActivityViewModel, private val notebookId: Int) {
    suspend fun execute() {
        // Unlike the load tasks, this one does not set a loading flag.
        val result = viewModel.repository.deleteMemoNotebook(notebookId)
        result
            .onSuccess { _ -> viewModel.loadItems(false) }
            .onFailure { throwable ->
                viewModel.errorMutable.value = throwable.toErrorMessage() ?: FormattedString(R.string.memo_toggle_failed)
            }
    }
}
