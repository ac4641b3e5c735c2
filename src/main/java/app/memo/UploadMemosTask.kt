package app.memo

import app.cloud.FormattedString
import com.obnonix.app.R

class UploadMemosTask(private val viewModel: MemoActivityViewModel, private val selectedItems: ArrayList<String>) {
    suspend fun execute() {
        val result = viewModel.repository.syncList(selectedItems)
        // Nothing is shown on success; only failure reports an error.
        result.onFailure { throwable ->
            viewModel.errorMutable.value = throwable.errorText() ?: FormattedString(R.string.memo_upload_failed)
        }
    }
}
