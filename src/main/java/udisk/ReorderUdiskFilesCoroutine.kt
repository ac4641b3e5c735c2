package udisk

import app.ai.task.ReorderFiles
import app.cloud.FormattedString
import app.common.toErrorMessage
import app.model.ReorderItem
import com.obnonix.app.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the order of the open folder's files after a drag (ReorderCallback 5). On failure the error is shown and
 * the list reloads, so it shows the stored order again.
 */
class ReorderUdiskFilesCoroutine(
    private val viewModel: UdiskShareViewModel,
    private val items: ArrayList<ReorderItem>,
) : suspend (CoroutineScope) -> Unit {
    /** The form the drag callback launches (the trailing continuation is not used). */
    constructor(viewModel: UdiskShareViewModel, items: ArrayList<ReorderItem>, completion: Continuation<*>?) :
        this(viewModel, items)

    override suspend fun invoke(scope: CoroutineScope) {
        // On success nothing happens, because the list already shows the dragged order.
        ReorderFiles(viewModel.repository, items)().onFailure {
            viewModel.errorState.value = it.toErrorMessage() ?: FormattedString(R.string.error_update_order)
            // The error is set before the reload; loadFiles does not clear errorState, so the
            // toast still appears.
            viewModel.loadFiles()
        }
    }
}
