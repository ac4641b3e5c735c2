package app.memo

import app.cloud.FormattedString
import app.model.ReorderItem
import com.obnonix.app.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SyncMemosTask(private val viewModel: MemoViewModel2, private val selectedItems: ArrayList<ReorderItem>) : suspend (CoroutineScope) -> Unit {
    /** The form the reorder callback launches (the trailing continuation is not used). */
    constructor(viewModel: MemoViewModel2, selectedItems: ArrayList<ReorderItem>, completion: Continuation<*>?) : this(viewModel, selectedItems)

    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        val result = viewModel.repository.reorderMemoItems(selectedItems)
        // Success is ignored here; only a failure produces a visible error.
        result.onFailure { throwable ->
            viewModel.errorMutable.value = throwable.errorText() ?: FormattedString(R.string.memo_upload_failed)
        }
    }
}
