package app.social.share

import app.ai.task.addSocialItem
import app.cloud.FormattedString
import app.model.SocialItemData
import com.obnonix.app.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Adds an item of [itemType] (POST /v1/social/items) and appends the returned item to the list held in
 * mutableItems; a media item sends no value and carries its upload as [fileId]. Started from Java as the
 * block of launch (the trailing completion argument is unused).
 */
class ItemAddCoroutine(
    private val viewModel: ShareViewModel,
    private val itemType: String,
    private val title: String?,
    private val value: String?,
    private val fileId: Int?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableBusy.value = true
        try {
            // A null title or value is sent as an empty string. fileId is passed as it is, null
            // included.
            viewModel.repository.addSocialItem(itemType, title.orEmpty(), value.orEmpty(), fileId)
                .onSuccess { item: SocialItemData ->
                    val items = (viewModel.mutableItems.value as? List<*>).orEmpty().filterIsInstance<SocialItemData>()
                    // A new list instance is assigned, since ListAdapter.submitList ignores a list
                    // it already holds.
                    viewModel.mutableItems.value = items + item
                    viewModel.mutableMessage.value = FormattedString(R.string.social_share_action_status_item_synced)
                }
                .onFailure { e -> viewModel.mutableError.value = e.toShareText() }
        } finally {
            // No progress is set here, so only busy is raised and reset.
            viewModel.mutableBusy.value = false
        }
    }
}
