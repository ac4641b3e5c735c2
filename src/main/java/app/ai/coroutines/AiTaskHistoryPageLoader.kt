/*
 * Loads one page of task history into the activity's list, with the swipe-refresh spinner on
 * during the request. On success it replaces the items for page 1 or appends them for later pages,
 * then updates the empty and load-more views; a null result only shows a toast.
 */
package app.ai.coroutines

import android.view.View
import android.widget.Toast
import com.obnonix.app.R
import com.obnonix.app.ui.ai.AiTaskHistoryActivity

class AiTaskHistoryPageLoader(private val activity: AiTaskHistoryActivity, private val page: Int) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form Java starts it by, as the block of launch (the completion argument is unused). */
    constructor(activity: AiTaskHistoryActivity, page: Int, completion: kotlin.coroutines.Continuation<*>?) : this(activity, page)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        load()
    }

    suspend fun load() {
        val binding = activity.binding
        binding.swipeRefresh.isRefreshing = true
        val repo = activity.repository
        val uid = activity.uid

        val result = repo.loadAiTaskHistory(uid, page, activity.pageSize)
        if (result == null) {
            Toast.makeText(activity, R.string.eman_this, Toast.LENGTH_SHORT).show()
        } else {
            // The page and total are stored only on success, so a failed request leaves the
            // previous page number in place.
            activity.page = page
            activity.pageCount = result.total
            val items = activity.items
            if (page == 1) items.clear()
            items.addAll(result.tasks.orEmpty())
            // A copy is submitted, so the adapter never holds the mutable list that later pages
            // extend.
            activity.adapter.submitList(items.toList())
            binding.emptyLayout.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            // Items are compared against the stored total: with a total of 25 and 20 items loaded,
            // load more stays visible; at 25 it is hidden.
            binding.loadMore.visibility = if (items.size >= activity.pageCount) View.GONE else View.VISIBLE
        }
        binding.swipeRefresh.isRefreshing = false
    }
}
