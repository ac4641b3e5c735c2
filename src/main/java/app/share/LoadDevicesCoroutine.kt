/*
 * Fetches the stored device list through the device DAO's getAll and returns it unchanged.
 */
package app.share

import com.obnonix.app.data.local.db.entity.DeviceEntity
import com.obnonix.app.ui.share.ShareReceiverActivity

class LoadDevicesCoroutine(
    private val activity: ShareReceiverActivity,
) {
    suspend fun run(): List<DeviceEntity> = activity.database.deviceDao().getAll()
}
