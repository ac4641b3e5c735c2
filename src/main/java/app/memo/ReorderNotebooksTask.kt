/*
 * Sends a new notebook order to the repository; only a failure updates the view model, with an
 * error message, and success leaves local state as it is.
 */
package app.memo

import app.cloud.FormattedString
import app.common.toErrorMessage
import app.model.ReorderItem
import com.obnonix.app.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ReorderNotebooksTask(private val viewModel: MemoActivityViewModel, private val order: ArrayList<ReorderItem>) : suspend (CoroutineScope) -> Unit {
    /** The form the reorder callback launches (the trailing continuation is not used). */
    constructor(viewModel: MemoActivityViewModel, order: ArrayList<ReorderItem>, completion: Continuation<*>?) : this(viewModel, order)

    /**
     * invoke ignores the scope and just runs execute, so both entry points behave the same.
     */
    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        val result = viewModel.repository.reorderMemoNotebooks(order)
        result.onFailure { throwable ->
            viewModel.errorMutable.value = throwable.toErrorMessage() ?: FormattedString(R.string.memo_upload_failed)
        }
    }
}
