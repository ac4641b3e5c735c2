/*
 * Restores the saved execution session when the intent's restore extra is true; when that extra is
 * absent or false, it loads the actions instead.
 */
package app.shortcut.ui

import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity

class ShortcutSessionRestoreCoroutine(val activity: ShortcutExecutionActivity) {
    suspend fun run() {
        if (activity.intent.getBooleanExtra("extra_restore_shortcut_execution_session", false)) {
            activity.restoreSession()
        } else {
            activity.loadActions()
        }
    }
}
