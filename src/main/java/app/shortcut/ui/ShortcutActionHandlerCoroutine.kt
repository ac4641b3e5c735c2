/*
 * Hands the action handler to the execution activity's startServiceAndVerify call as one
 * suspending step.
 */
package app.shortcut.ui

import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity
import action.ActionHandler

class ShortcutActionHandlerCoroutine(
    val activity: ShortcutExecutionActivity,
    val action: ActionHandler,
) {
    suspend fun run() {
        activity.startServiceAndVerify(action)
    }
}
