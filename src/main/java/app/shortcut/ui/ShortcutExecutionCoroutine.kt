/*
 * Runs the given actions through the execution activity and, if they complete, shows the finished
 * state. Cancellation or any other exception calls cancelPending instead, and other exceptions are
 * also logged with the localized error message.
 */
package app.shortcut.ui

import android.util.Log
import com.obnonix.app.R
import com.obnonix.app.data.local.db.entity.ShortcutActionEntity
import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity
import java.util.concurrent.CancellationException

class ShortcutExecutionCoroutine(
    val activity: ShortcutExecutionActivity,
    val actions: List<ShortcutActionEntity>,
) {
    suspend fun run() {
        try {
            activity.runActions(actions)
            activity.showFinished()
        } catch (e: CancellationException) {
            activity.cancelPending()
        } catch (e: Exception) {
            Log.e("ShortcutExecutionActivity", activity.getString(R.string.shortcut_execution_error), e)
            activity.cancelPending()
        }
    }
}
