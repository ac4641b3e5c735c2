/*
 * Renames a notebook and, on success, reloads the notebook list with loadItems(false); otherwise
 * it publishes an error message.
 */
package app.memo

import app.cloud.FormattedString
import app.common.toErrorMessage
import com.obnonix.app.R

class RenameNotebookTask(private val viewModel: MemoActivityViewModel, private val notebookId: Int, private val newName: String) {
    suspend fun execute() {
        // The local list is not edited here, so the new name appears only after the reload.
        val result = viewModel.repository.updateMemoNotebook(notebookId, newName)
        result
            .onSuccess { _ -> viewModel.loadItems(false) }
            .onFailure { throwable ->
                viewModel.errorMutable.value = throwable.toErrorMessage() ?: FormattedString(R.string.memo_rename_failed)
            }
    }
}
