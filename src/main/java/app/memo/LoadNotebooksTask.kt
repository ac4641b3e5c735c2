/*
 * Loads the notebook list into the view model's items, or publishes an error message if the fetch
 * fails.
 */
package app.memo

import app.cloud.FormattedString
import app.common.toErrorMessage
import com.obnonix.app.R

class LoadNotebooksTask(private val isRefresh: Boolean, private val viewModel: MemoActivityViewModel) {
    suspend fun execute() {
        // The flag is raised only for a refresh, and the next step clears it after every fetch
        // regardless.
        if (isRefresh) viewModel.loadingMutable.value = true
        val result = viewModel.repository.fetchMemoNotebooks()
        viewModel.loadingMutable.value = false
        result
            .onSuccess { items -> viewModel.itemsMutable.value = items }
            .onFailure { throwable ->
                viewModel.errorMutable.value = throwable.toErrorMessage()
                    ?: FormattedString(R.string.memo_list_load_failed)
            }
    }
}
