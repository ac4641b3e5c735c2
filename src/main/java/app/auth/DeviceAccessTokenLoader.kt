/*
 * Fetches the stored device record for deviceUid and returns its access token, or null if none
 * matches.
 */
package app.auth

import com.obnonix.app.data.local.db.AppDatabase

class DeviceAccessTokenLoader(
    private val appDatabase: AppDatabase,
    private val deviceUid: String
) {

    suspend fun loadAccessToken(): String? {
        return appDatabase.deviceDao().getByUid(deviceUid)?.accessToken
    }
}
