package app.social.share

import app.cloud.FormattedString
import app.model.SocialItemData
import com.obnonix.app.R

/**
 * Updates one item and swaps the returned copy into the list held in mutableItems, matched by id
 * against itemId.
 */
internal class ItemSyncCoroutine(
    private val viewModel: ShareViewModel,
    private val itemId: Int,
    private val title: String,
    private val value: String,
    private val mediaFileId: Int?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form Java starts it by, as the block of launch (the completion argument is unused). */
    // A media item passes no value (null); it is sent as an empty one, its media staying with mediaFileId.
    constructor(viewModel: ShareViewModel, itemId: Int, title: String, value: String?, mediaFileId: Int?, completion: kotlin.coroutines.Continuation<*>?) : this(viewModel, itemId, title, value ?: "", mediaFileId)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        invoke()
    }

    suspend operator fun invoke() {
        viewModel.mutableBusy.value = true
        try {
            viewModel.repository.updateSocialItem(itemId, title, value, mediaFileId).onSuccess { item: SocialItemData ->
                val updated = viewModel.mutableItems.value?.toMutableList() ?: mutableListOf()
                val index = updated.indexOfFirst { it.id == itemId }
                // An item absent from the list is left out; the list is only republished when a
                // match was replaced.
                if (index >= 0) {
                    updated[index] = item
                    viewModel.mutableItems.value = updated
                }
                viewModel.mutableMessage.value = FormattedString(R.string.social_share_action_status_item_synced)
            }.onFailure { throwable: Throwable ->
                viewModel.mutableError.value = FormattedString(
                    R.string.social_share_action_status_item_failed,
                    throwable.message ?: viewModel.context.getString(R.string.social_share_status_unknown_error)
                )
            }
        } finally {
            // Runs on success, failure and cancellation, so the busy flag never stays set.
            viewModel.mutableBusy.value = false
        }
    }
}

/**
 * The item list of the share screen's view model, read as a list: its LiveData is untyped, so its value is
 * typed here.
 */
private fun Any.toMutableList(): MutableList<SocialItemData> =
    ArrayList((this as List<*>).filterIsInstance<SocialItemData>())
