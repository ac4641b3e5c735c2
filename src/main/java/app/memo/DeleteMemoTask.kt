package app.memo

import app.cloud.FormattedString
import com.obnonix.app.R

class DeleteMemoTask(
    private val viewModel: MemoViewModel2,
    private val memoId: Int,
    private val position: Int
) {
    suspend fun execute() {
        val result = viewModel.repository.deleteMemoItem(memoId)
        result
            .onSuccess { viewModel.setItemLoading(position, false) }
            .onFailure { throwable ->
                viewModel.errorMutable.value = throwable.errorText() ?: FormattedString(R.string.memo_delete_failed)
            }
    }
}
