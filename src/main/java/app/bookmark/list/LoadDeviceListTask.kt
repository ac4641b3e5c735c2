package app.bookmark.list

import com.obnonix.app.R
import errors.ManagedObject
import kotlinx.coroutines.CoroutineScope
import app.cloud.FormattedString
import app.ai.task.fetchBookmarkItems

class LoadDeviceListTask(
    private val showLoading: Boolean,
    private val viewModel: BookmarkListViewModel,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (showLoading) {
            viewModel.loadingState.value = true
        }

        // Mode 0 queries with a null type, so every mode other than 0 is passed through as the
        // type itself.
        val type: Int? = if (mode == 0) null else mode

        val result = viewModel.repository.fetchBookmarkItems(type)
        // Cleared whether or not the load succeeded, and even when showLoading was false, so a
        // stale indicator cannot remain.
        viewModel.loadingState.value = false
        result.onSuccess { list ->
            var items = list
            // Mode 0 shows only the items that are not inside a folder
            if (mode == 0) {
                // Filtering happens after the repository call, so mode 0 fetches everything and
                // drops foldered items locally.
                items = items.filter { item -> item.folderId == null }
            }
            viewModel.itemsState.value = items
        }.onFailure { t ->
            val err = ManagedObject.toResourceText(t)
            viewModel.errorState.value = err ?: FormattedString(R.string.error_get_presets_failed)
        }
    }
}
