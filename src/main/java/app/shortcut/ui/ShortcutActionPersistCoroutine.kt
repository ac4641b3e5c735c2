/*
 * Runs executor.executeAction on the given shortcut action entity and returns its result.
 */
package app.shortcut.ui

import com.obnonix.app.data.local.db.entity.ShortcutActionEntity
import app.shortcut.action.ActionExecutor

class ShortcutActionPersistCoroutine(
    val executor: ActionExecutor,
    val entity: ShortcutActionEntity,
) {
    suspend fun run() = executor.executeAction(entity)
}
