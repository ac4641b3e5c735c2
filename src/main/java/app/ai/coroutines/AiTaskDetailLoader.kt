/*
 * Fetches one task's detail for the activity after showing its loading state, then displays the
 * record or, when the repository returns null, an error string.
 */
package app.ai.coroutines

import com.obnonix.app.App
import com.obnonix.app.R
import com.obnonix.app.ui.ai.AiTaskViewActivity

class AiTaskDetailLoader(private val activity: AiTaskViewActivity, private val taskId: Int) {
    suspend fun load() {
        AiTaskViewActivity.showLoading(activity)
        // With no stored user id, an empty string is passed to the repository.
        val uid = (activity.application as App).prefs.userId ?: ""
        val repo = activity.repository
        val record = repo.loadAiTaskDetail(taskId, uid)
        if (record == null) {
            val msg = activity.getString(R.string.eman_this)
            activity.showError(msg)
        } else {
            activity.showResult(record)
        }
    }
}
