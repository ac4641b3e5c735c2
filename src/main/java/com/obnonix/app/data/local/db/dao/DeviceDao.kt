package com.obnonix.app.data.local.db.dao

import com.obnonix.app.data.local.db.entity.DeviceEntity

/**
 * These are suspend functions keyed by a device uid string; call them from a coroutine.
 */
interface DeviceDao {
    suspend fun getAll(): List<DeviceEntity>

    /**
     * Returns null when no stored device has this uid.
     */
    suspend fun getByUid(uid: String): DeviceEntity?

    suspend fun getByShareCode(shareCode: String): DeviceEntity?

    suspend fun getByShareUrl(shareUrl: String): DeviceEntity?

    /**
     * The Long result is the row id Room returns for an insert, -1 when the uid is already stored.
     */
    suspend fun insert(deviceEntity: DeviceEntity): Long

    suspend fun insertOrUpdate(deviceEntity: DeviceEntity)

    /**
     * Matches the row by uid and rewrites every column, so pass a complete entity, not one holding
     * only the changed fields.
     */
    suspend fun update(deviceEntity: DeviceEntity)

    suspend fun deleteByUid(uid: String)

    /**
     * The deleted flag is passed as an int, not a boolean; the same applies to
     * updateAlipayRedPacketDelete.
     */
    suspend fun updateExternalUrlDelete(uid: String, deleted: Int)

    suspend fun updateAlipayRedPacketDelete(uid: String, deleted: Int)
}
