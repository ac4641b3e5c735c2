package app.bookmark.list

import com.obnonix.app.R
import errors.ManagedObject
import kotlinx.coroutines.CoroutineScope
import app.cloud.FormattedString

/**
 * Updates one field of one item by id, then reloads the list in the given mode without showing
 * loading.
 */
class QueryDeviceTask(
    private val viewModel: BookmarkListViewModel,
    private val id: Int,
    private val fieldName: String,
    private val value: String,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.updateBookmarkItem(id, fieldName, value)
            .onSuccess {
                viewModel.loadItems(mode, false)
            }
            .onFailure { th ->
                val errorState = viewModel.errorState
                val text = ManagedObject.toResourceText(th)
                    ?: FormattedString(R.string.error_add_failed)
                errorState.value = text
            }
    }
}
