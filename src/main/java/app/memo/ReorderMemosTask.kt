/*
 * Sends a new memo order to the repository and publishes an error message only if the call fails;
 * success changes nothing locally.
 */
package app.memo

import app.cloud.FormattedString
import app.common.toErrorMessage
import app.model.ReorderItem
import com.obnonix.app.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Because it implements a suspend function of CoroutineScope, an instance can be passed straight
 * to a coroutine builder such as launch.
 */
class ReorderMemosTask(private val viewModel: MemoItemListViewModel, private val order: ArrayList<ReorderItem>) : suspend (CoroutineScope) -> Unit {
    /** The form the reorder callback launches (the trailing continuation is not used). */
    constructor(viewModel: MemoItemListViewModel, order: ArrayList<ReorderItem>, completion: Continuation<*>?) : this(viewModel, order)

    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        val result = viewModel.repository.reorderMemoItems(order)
        result.onFailure { throwable ->
            viewModel.errorMutable.value = throwable.toErrorMessage() ?: FormattedString(R.string.memo_upload_failed)
        }
    }
}
