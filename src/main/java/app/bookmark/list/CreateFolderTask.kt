package app.bookmark.list

import com.obnonix.app.R
import app.common.toErrorMessage
import kotlinx.coroutines.CoroutineScope
import app.cloud.FormattedString

/**
 * Creates a folder named [name]; a success reloads the folders without the loading view, a failure
 * only sets the error.
 */
class CreateFolderTask(
    private val viewModel: ListViewModel,
    private val name: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.getPresetByName(name)
            .onSuccess {
                viewModel.refresh(false)
            }
            .onFailure { th ->
                val errorState = viewModel.messageMutable
                val text = th.toErrorMessage()
                    ?: FormattedString(R.string.error_load_data_failed)
                errorState.value = text
            }
    }
}
