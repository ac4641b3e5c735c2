/*
 * Creates a bookmark folder with the given name as a coroutine block. On success it reloads the
 * folders through loadFolders(false). On failure it publishes an error text to errorState.
 */
package app.bookmark.list

import com.obnonix.app.R
import app.common.toErrorMessage
import kotlinx.coroutines.CoroutineScope
import app.cloud.FormattedString

class CreateFolderTask(
    private val viewModel: ListViewModel,
    private val name: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.createBookmarkFolder(name)
            .onSuccess {
                viewModel.loadFolders(false)
            }
            .onFailure { throwable ->
                val errorState = viewModel.errorState
                // An error with no readable message falls back to the generic load-failure text.
                val text = throwable.toErrorMessage()
                    ?: FormattedString(R.string.error_load_data_failed)
                errorState.value = text
            }
    }
}
