/*
 * Reconciles one uid's shortcut config between the local database and the cloud, and returns the
 * config with its actions. Local data is read first, then the cloud copy is fetched. A thrown
 * error, an HTTP failure or a non-zero body code leaves the cloud copy absent. With no local
 * config, cloud actions are copied into a new local config; otherwise the local data is kept and
 * pushed to the cloud when the timestamps differ.
 */
package app.ai.task

import android.util.Log
import app.model.GsonHolder
import app.model.ShortcutConfigData
import app.shortcut.ShortcutRepository
import com.obnonix.app.R
import com.obnonix.app.data.local.db.entity.ShortcutActionEntity
import com.obnonix.app.data.local.db.entity.ShortcutConfigEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SyncShortcutConfig(
    private val repository: ShortcutRepository,
    private val uid: String,
) {
    suspend operator fun invoke(): Pair<ShortcutConfigEntity?, List<ShortcutActionEntity>> {
        val configsByUid = repository.dao.getConfigsByUid(uid)
        var localConfig = configsByUid.firstOrNull()
        val localActions = if (localConfig != null) repository.dao.getActionsByConfigId(localConfig.id) else emptyList()

        var cloudData: ShortcutConfigData? = null
        try {
            val response = repository.api.getShortcutConfig(uid)
            val body = response.body()
            if (response.isSuccessful && body != null && body.code == 0) {
                cloudData = body.data
            }
        } catch (e: Exception) {
            Log.w("ShortcutRepository", "msg_failed_to_fetch_clou")
        }

        if (localConfig == null) {
            // With nothing local and no usable cloud actions, the result is a null config with an
            // empty list, because localActions is empty on this path.
            if (cloudData == null || cloudData.actions.isEmpty()) {
                return Pair(null, localActions)
            }
            Log.d("ShortcutRepository", "msg_no_local_data_syncin")
            val localNow = System.currentTimeMillis()
            // A missing or blank cloud config name falls back to the default string resource.
            val configName = cloudData.config?.configName?.takeIf { !it.isBlank() }
                ?: repository.app.getString(R.string.action_shortcuts_default)
            val inserted = repository.dao.insertConfig(
                ShortcutConfigEntity(0, uid, configName, localNow)
            )
            val newId = inserted.toInt()
            val newEntities = ArrayList<ShortcutActionEntity>(cloudData.actions.size)
            for (cloudAction in cloudData.actions) {
                // Params are serialized to JSON text with the shared Gson instance, or stored as
                // "{}" when the cloud action has none.
                val entity = ShortcutActionEntity(
                    0,
                    newId,
                    cloudAction.actionType,
                    cloudAction.params?.let { GsonHolder.getGson().toJson(it) } ?: "{}",
                    cloudAction.sortOrder,
                    cloudAction.delaySeconds,
                )
                newEntities.add(entity)
            }
            repository.dao.insertActions(newEntities)
            localConfig = repository.dao.getConfigById(newId)
            return Pair(localConfig, repository.dao.getActionsByConfigId(newId))
        }

        if (cloudData != null) {
            val cloudUpdatedAt = cloudData.config?.updatedAt
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val localUpdatedAtStr = formatter.format(Date(localConfig.updatedAt))
            // The local millisecond updatedAt is formatted as yyyy-MM-dd HH:mm:ss in the default
            // locale and compared as text with the cloud string. Any mismatch, whether older or
            // newer, uploads the local config and actions. A null cloud timestamp skips the
            // upload.
            if (cloudUpdatedAt != null && cloudUpdatedAt != localUpdatedAtStr) {
                Log.d("ShortcutRepository", "msg_local_differs_from_c")
                ShortcutRepository.applyCloudConfig(repository, uid, localConfig, localActions)
            }
        }

        return Pair(localConfig, localActions)
    }
}
