package app.social.share

import androidx.lifecycle.viewModelScope
import app.ai.task.reorderSocialItems
import app.model.ReorderItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Saves the order of the social items (PUT /v1/social/items/reorder); on failure the error is shown and the
 * list is loaded again from the server. Started from Java as the block of launch.
 */
class ReorderSocialItemsCoroutine(
    private val viewModel: ShareViewModel,
    private val items: ArrayList<ReorderItem>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only failure is handled. On success the order already shown on screen is kept and no
        // reload happens.
        reorderSocialItems(items, viewModel.repository).onFailure { e ->
            viewModel.mutableError.value = e.toShareText()
            // The reload replaces the list with the server's order, which undoes the drag that
            // could not be saved.
            viewModel.load()
        }
    }
}
