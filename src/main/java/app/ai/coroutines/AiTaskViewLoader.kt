/*
 * Loads the selected preset for the activity after showing its loading state, then passes the task
 * to submitTask or, on a failed Result, shows a fixed error string that ignores the exception.
 */
package app.ai.coroutines

import com.obnonix.app.R
import com.obnonix.app.ui.ai.AiTaskViewActivity

class AiTaskViewLoader(private val activity: AiTaskViewActivity) {
    suspend fun load() {
        AiTaskViewActivity.showLoading(activity)
        val res = activity.repository.loadSelectedPreset()
        res.onSuccess { task -> AiTaskViewActivity.submitTask(activity, task) }
        if (res.isFailure) {
            val msg = activity.getString(R.string.ai_task_load_failed)
            activity.showError(msg)
        }
    }
}
