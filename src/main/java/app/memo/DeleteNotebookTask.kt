package app.memo

import app.cloud.FormattedString
import com.obnonix.app.R

class DeleteNotebookTask(private val viewModel: MemoActivityViewModel, private val notebookId: Int) {
    suspend fun execute() {
        val result = viewModel.repository.deleteMemoNotebook(notebookId)
        result
            .onSuccess { _ -> viewModel.loadItems(false) }
            .onFailure { throwable ->
                viewModel.errorMutable.value = throwable.errorText() ?: FormattedString(R.string.memo_toggle_failed)
            }
    }
}
