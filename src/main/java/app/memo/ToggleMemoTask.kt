package app.memo

import app.cloud.FormattedString
import com.obnonix.app.R

class ToggleMemoTask(private val viewModel: MemoActivityViewModel, private val memoId: Int) {
    suspend fun execute() {
        val result = viewModel.repository.deleteMemoNotebook(memoId)
        result
            .onSuccess { _ -> viewModel.setLoading(false) }
            .onFailure { throwable ->
                viewModel.errorMutable.value = throwable.errorText() ?: FormattedString(R.string.memo_toggle_failed)
            }
    }
}
