/*
 * Loads a notebook's memos into the view model's items, or an error message on failure.
 */
package app.memo

import app.cloud.FormattedString
import app.common.toErrorMessage
import com.obnonix.app.R

class LoadMemosTask(private val isRefresh: Boolean, private val viewModel: MemoItemListViewModel, private val notebookId: Int) {
    suspend fun execute() {
        // Only a refresh raises the loading flag, but the next step clears it after every fetch,
        // whether or not it was raised.
        if (isRefresh) viewModel.loadingMutable.value = true
        val result = viewModel.repository.fetchMemoItems(notebookId)
        viewModel.loadingMutable.value = false
        result
            .onSuccess { items -> viewModel.itemsMutable.value = items }
            .onFailure { throwable ->
                viewModel.errorMutable.value = throwable.toErrorMessage() ?: FormattedString(R.string.memo_load_failed)
            }
    }
}
