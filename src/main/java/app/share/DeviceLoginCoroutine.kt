/*
 * Logs a stored device in with its uid and sakType plus the app version and device language. On
 * success it saves and returns a copy of the device carrying the new access token and expiry. Any
 * failure path, including a thrown exception, returns null.
 */
package app.share

import remote.ApiClient
import app.model.DeviceInfo
import app.model.LoginRequest
import com.obnonix.app.data.local.db.entity.DeviceEntity
import com.obnonix.app.ui.share.ShareReceiverActivity
import java.util.Locale

class DeviceLoginCoroutine(
    private val activity: ShareReceiverActivity,
    private val device: DeviceEntity,
    private val timestamp: Long,
) {
    suspend fun run(): DeviceEntity? =
        try {
            val service = ApiClient.getService(activity.prefs, activity.database)
            val deviceInfo = DeviceInfo(appVersion = "1.0", language = Locale.getDefault().language)
            val request = LoginRequest(device.uid, device.sakType, deviceInfo)
            val response = service.androidLogin(request)

            if (!response.isSuccessful) {
                null
            } else {
                val body = response.body()
                // A missing body makes body?.code null, which is not 0, so it yields null just
                // like a non-zero error code.
                if (body?.code != 0) {
                    null
                } else {
                    val loginData = body?.data
                    // The expiry is the caller's timestamp plus expiresIn, e.g. 1000 + 3600 gives
                    // 4600.
                    val updatedDevice = device.copy(
                        accessToken = loginData!!.accessToken,
                        tokenExpiresAt = timestamp + loginData.expiresIn,
                    )
                    // The row is saved before returning, so later reads of the database see the
                    // new token.
                    activity.database.deviceDao().insertOrUpdate(updatedDevice)
                    updatedDevice
                }
            }
        } catch (e: Exception) {
            null
        }
}
