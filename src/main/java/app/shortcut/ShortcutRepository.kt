package app.shortcut

import app.model.GsonHolder
import app.model.ShortcutActionUploadData
import app.model.UpdateShortcutConfigRequest
import com.obnonix.app.App
import com.obnonix.app.data.local.db.dao.ShortcutDao
import com.obnonix.app.data.local.db.entity.ShortcutActionEntity
import com.obnonix.app.data.local.db.entity.ShortcutConfigEntity
import com.obnonix.app.data.remote.api.ApiService

/**
 * The shortcut configs and actions of a ring: kept in Room (dao) and mirrored to the cloud (api). The shortcut
 * editor's view model builds it from the app, its ApiService and the database's ShortcutDao.
 */
class ShortcutRepository(val app: App, val api: ApiService, val dao: ShortcutDao) {

    companion object {
        /** Sends the config and its actions, in their order, to the cloud copy of the ring's shortcut. */
        @JvmStatic
        suspend fun applyCloudConfig(
            repository: ShortcutRepository,
            uid: String,
            config: ShortcutConfigEntity,
            actions: List<ShortcutActionEntity>,
        ) {
            // Actions are sent in list order with their stored sortOrder, which is not recomputed
            // here.
            val uploads = actions.map {
                // paramsJson goes out as a generic map. Gson reads its numbers as Double, so an
                // integer 3 becomes 3.0 in the map.
                ShortcutActionUploadData(
                    it.actionType,
                    GsonHolder.getGson().fromJson(it.paramsJson, Map::class.java),
                    it.sortOrder,
                    it.delaySeconds,
                )
            }
            repository.api.updateShortcutConfig(UpdateShortcutConfigRequest(uid, config.configName, uploads))
        }
    }
}
