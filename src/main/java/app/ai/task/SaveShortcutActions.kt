/*
 * Replaces the locally stored shortcut actions for one uid, then pushes the result to the cloud.
 * It reuses the first config row for the uid and bumps its updatedAt, or creates a new config
 * named by a string resource. The config's old actions are deleted before the new list is
 * inserted, so the lists are never merged. Cloud sync runs last, and its failure is only logged.
 */
package app.ai.task

import android.util.Log
import app.shortcut.ShortcutRepository
import com.obnonix.app.R
import com.obnonix.app.data.local.db.entity.ShortcutActionEntity
import com.obnonix.app.data.local.db.entity.ShortcutConfigEntity

class SaveShortcutActions(
    private val repository: ShortcutRepository,
    private val uid: String,
    private val newActions: List<ShortcutActionEntity>,
) {
    suspend operator fun invoke() {
        val existingConfigs = repository.dao.getConfigsByUid(uid)
        val localNow = System.currentTimeMillis()
        val configId: Int
        if (existingConfigs.isNotEmpty()) {
            val config = existingConfigs.first()
            configId = config.id
            repository.dao.insertConfig(config.copy(updatedAt = localNow))
        } else {
            val configName = repository.app.getString(R.string.action_shortcuts_default)
            val newConfig = ShortcutConfigEntity(0, uid, configName, localNow)
            val rowId = repository.dao.insertConfig(newConfig)
            configId = rowId.toInt()
        }
        repository.dao.deleteActionsByConfigId(configId)
        val entitiesToInsert = ArrayList<ShortcutActionEntity>(newActions.size)
        for (action in newActions) {
            // sortOrder is renumbered from each action's list position, so three actions get 0, 1
            // and 2 whatever values they carried.
            entitiesToInsert.add(action.copy(configId = configId, sortOrder = entitiesToInsert.size))
        }
        repository.dao.insertActions(entitiesToInsert)
        try {
            val updatedConfig = repository.dao.getConfigById(configId)
            if (updatedConfig != null) {
                ShortcutRepository.applyCloudConfig(repository, uid, updatedConfig, entitiesToInsert)
            }
        } catch (e: Exception) {
            Log.w("ShortcutRepository", "msg_cloud_sync_failed_sa")
        }
    }
}
