package app.bookmark.list

import com.obnonix.app.R
import errors.ManagedObject
import kotlinx.coroutines.CoroutineScope
import text.StringResourceText

/**
 * Only success clears loading here; on failure the loading state is left as it was and only the
 * error is set.
 */
class ReadDeviceTask(
    private val viewModel: AddBookmarkViewModel,
    private val name: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.getPresetByName(name)
            .onSuccess {
                viewModel.setLoading(false)
            }
            .onFailure { th ->
                val errorState = viewModel.errorState
                val text = ManagedObject.toResourceText(th)
                    ?: StringResourceText(R.string.error_load_data_failed)
                errorState.value = text
            }
    }
}
