package app.device.config

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.UpdateFunctionsRequest

class DeviceUpdateTask(
    private val repository: DeviceViewModel,
    private val uid: String,
    private val model: String?,
    private val version: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val deviceDao = repository.deviceDao
        // An unknown uid ends the task silently, with no local write and no server call.
        val entity = deviceDao.getByUid(uid) ?: return
        // Store the change locally first, then sync it to the server
        val updated = entity.copy(groupAFunc = model, groupBFunc = version)
        // The local write and the main-thread notice happen before the request, so the local copy
        // stays updated even when the server rejects it.
        deviceDao.insertOrUpdate(updated)
        withContext(Dispatchers.Main, DeviceUpdateTask2(repository, updated))

        try {
            val response = repository.apiService.updateDeviceFunctions(
                UpdateFunctionsRequest(
                    uid, model, version
                )
            )

            if (response.isSuccessful) {
                val body = response.body()
                // Only an HTTP success whose body has code 0 counts as synced; a null body or any
                // other code falls through to the failure notice.
                if (body != null && body.code == 0) {
                    return
                }
            }
            withContext(Dispatchers.Main, DeviceUpdateTask3(repository))
        } catch (e: Exception) {
            // Exceptions from the request go to a separate error task rather than the rejection
            // path.
            withContext(Dispatchers.Main, DeviceUpdateErrorTask(repository))
        }
    }
}
