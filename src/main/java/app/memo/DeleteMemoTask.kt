/*
 * Deletes one memo, then reloads the given notebook's memos through loadMemos, or publishes an
 * error message if the delete fails.
 */
package app.memo

import app.cloud.FormattedString
import app.common.toErrorMessage
import com.obnonix.app.R

/**
 * notebookId is used only to choose which list to reload after the delete.
 */
class DeleteMemoTask(
    private val viewModel: MemoItemListViewModel,
    private val memoId: Int,
    private val notebookId: Int
) {
    suspend fun execute() {
        val result = viewModel.repository.deleteMemoItem(memoId)
        result
            .onSuccess { viewModel.loadMemos(notebookId, false) }
            .onFailure { throwable ->
                viewModel.errorMutable.value = throwable.toErrorMessage() ?: FormattedString(R.string.memo_delete_failed)
            }
    }
}
