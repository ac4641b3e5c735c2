/*
 * Saves new group A and B functions for a device. The local row is written and the UI notified on
 * the main thread before the server call, so the change shows at once. A rejected response or an
 * exception only triggers a main-thread callback. The local row is not rolled back here.
 */
package app.device.config

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.UpdateFunctionsRequest

class DeviceUpdateTask(
    private val repository: DeviceViewModel,
    private val uid: String,
    private val groupAFunc: String?,
    private val groupBFunc: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val deviceDao = repository.deviceDao
        // An unknown uid ends the task silently, with no local write and no request.
        val entity = deviceDao.getByUid(uid) ?: return
        // Store the change locally first, then sync it to the server
        val updated = entity.copy(groupAFunc = groupAFunc, groupBFunc = groupBFunc)
        deviceDao.insertOrUpdate(updated)
        withContext(Dispatchers.Main, DeviceUpdatedTask(repository, updated))

        try {
            val response = repository.apiService.updateDeviceFunctions(
                UpdateFunctionsRequest(
                    uid, groupAFunc, groupBFunc
                )
            )

            if (response.isSuccessful) {
                val body = response.body()
                if (body != null && body.code == 0) {
                    return
                }
            }
            // Reached for a non-2xx status, a null body or any body code other than 0.
            withContext(Dispatchers.Main, DeviceUpdateRejectedTask(repository))
        } catch (e: Exception) {
            withContext(Dispatchers.Main, DeviceUpdateErrorTask(repository))
        }
    }
}
