package app.shortcut.ui

import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity
import app.shortcut.action.ActionRequest

class ShortcutActionHandlerCoroutine(
    val activity: ShortcutExecutionActivity,
    val action: ActionRequest,
) {
    suspend fun run() {
        // Each request is handled in its own coroutine object holding the activity and action.
        activity.startServiceAndVerify(action)
    }
}
