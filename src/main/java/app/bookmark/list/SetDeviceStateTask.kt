package app.bookmark.list

import com.obnonix.app.R
import errors.ManagedObject
import kotlinx.coroutines.CoroutineScope
import app.cloud.FormattedString

/**
 * Runs the repository action for the given action code; on success reloads the list for the same
 * mode without the loading indicator, on failure publishes an error text.
 */
class SetDeviceStateTask(
    private val viewModel: BookmarkListViewModel,
    private val action: Int,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.deleteBookmarkItem(action)
            .onSuccess {
                viewModel.loadItems(mode, false)
            }
            .onFailure { th ->
                val errorState = viewModel.errorState
                // Falls back to the generic operation-failed message when the failure maps to no
                // resource text.
                val text = ManagedObject.toResourceText(th)
                    ?: FormattedString(R.string.error_bookmark_operation_failed)
                errorState.value = text
            }
    }
}
