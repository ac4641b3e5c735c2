package app.memo

import app.cloud.FormattedString
import com.obnonix.app.R

class SyncMemosTask(private val viewModel: MemoViewModel2, private val selectedItems: ArrayList<String>) {
    suspend fun execute() {
        val result = viewModel.repository.updateList(selectedItems)
        // Success is ignored here; only a failure produces a visible error.
        result.onFailure { throwable ->
            viewModel.errorMutable.value = throwable.errorText() ?: FormattedString(R.string.memo_upload_failed)
        }
    }
}
