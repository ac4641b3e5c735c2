/*
 * Suspend access to shortcut configs, listed by device uid or fetched by id, and to their actions,
 * which are inserted, read and deleted per config id.
 */
package com.obnonix.app.data.local.db.dao

import com.obnonix.app.data.local.db.entity.ShortcutActionEntity
import com.obnonix.app.data.local.db.entity.ShortcutConfigEntity

interface ShortcutDao {
    suspend fun getConfigsByUid(deviceUid: String): List<ShortcutConfigEntity>

    /**
     * Null when no config has this id.
     */
    suspend fun getConfigById(id: Int): ShortcutConfigEntity?

    suspend fun insertConfig(shortcutConfigEntity: ShortcutConfigEntity): Long

    suspend fun getActionsByConfigId(configId: Int): List<ShortcutActionEntity>

    suspend fun insertActions(list: List<ShortcutActionEntity>)

    suspend fun deleteActionsByConfigId(configId: Int)

    suspend fun deleteConfigsByUid(uid: String)
}
