package util

import com.obnonix.app.data.local.db.dao.DeviceDao
import com.obnonix.app.data.local.db.entity.DeviceEntity

/**
 * Stores a device, replacing the stored row of its uid: the insert ignores a uid that is already
 * there (-1), and the update then writes the new values, such as the token of a fresh login.
 */
suspend fun insertDevice(dao: DeviceDao, device: DeviceEntity) {
    // The update runs only when the insert was rejected; a new uid needs the insert alone.
    if (dao.insert(device) == -1L) {
        dao.update(device)
    }
}
