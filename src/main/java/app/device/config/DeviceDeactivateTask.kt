/*
 * Unbinds a device through the server and, only when the reply is successful with code 0, deletes
 * the local record for the uid and clears the saved current uid before reporting success on the
 * main thread. Any other reply reports the server message or a default string through the
 * callback, and a thrown exception goes to the network error task instead. DeviceDeactivateTask
 * wraps the same call as a coroutine body.
 */
package app.device.config

import android.app.Application
import android.content.Context
import app.callbacks.UiCallbackTask
import app.nfc.ActionSupplier
import com.obnonix.app.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deactivateDevice(
    repository: DeviceViewModel,
    uid: String,
    onDeactivated: ActionSupplier,
    callback: UiCallbackTask
) {
    try {
        // 调用服务器接口解绑设备
        val response = repository.apiService.deactivate()
        val body = response.body()
        
        // All three checks must hold, so a 2xx reply with a null body or a nonzero code counts as
        // failure and local data stays untouched.
        if (response.isSuccessful && body != null && body.code == 0) {
            // 服务器解绑成功，同步删除本地数据库记录
            repository.deviceDao.deleteByUid(uid)
            // 清除保存的当前 UID
            val prefs = repository.getApplication<Application>().getSharedPreferences("obnonix_prefs", Context.MODE_PRIVATE)
            prefs.edit().putString("current_uid", null).apply()

            // 在主线程回调 UI
            withContext(Dispatchers.Main) {
                DeactivatedTask(onDeactivated)
            }
        } else {
            // 解绑失败，在主线程回调失败消息
            val errorMsg = body?.message ?: repository.getApplication<Application>().getString(R.string.deactivate_failed)
            withContext(Dispatchers.Main) {
                ShowErrorTask(callback, errorMsg)
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            DeactivateNetworkErrorTask(callback, repository)
        }
    }
}

/** [deactivateDevice] as the coroutine body DialogActionListener launches. */
class DeviceDeactivateTask(
    private val repository: DeviceViewModel,
    private val uid: String,
    private val onDeactivated: ActionSupplier,
    private val callback: UiCallbackTask,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = deactivateDevice(repository, uid, onDeactivated, callback)
}
