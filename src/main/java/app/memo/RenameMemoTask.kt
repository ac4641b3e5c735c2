package app.memo

import app.cloud.FormattedString
import com.obnonix.app.R

class RenameMemoTask(private val viewModel: MemoActivityViewModel, private val memoId: Int, private val newName: String) {
    suspend fun execute() {
        val result = viewModel.repository.updateMemoNotebook(memoId, newName)
        result
            .onSuccess { _ -> viewModel.setLoading(false) }
            .onFailure { throwable ->
                viewModel.errorMutable.value = throwable.errorText() ?: FormattedString(R.string.memo_rename_failed)
            }
    }
}
