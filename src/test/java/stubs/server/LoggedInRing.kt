package stubs.server

import android.content.Context
import app.model.BaseResponse
import app.model.DeviceInfo
import app.model.LoginData
import app.model.LoginRequest
import com.obnonix.app.data.local.db.AppDatabase
import com.obnonix.app.data.local.db.entity.DeviceEntity
import com.obnonix.app.data.remote.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import remote.ApiClient
import storage.PreferencesManager

/**
 * A ring logged in against the backend stand-in as the login handler leaves it: its device row with the token in the
 * database and its uid as current_uid, so the app's client (remote.ApiClient) sends that token.
 */
class LoggedInRing(
    val uid: String,
    val prefs: PreferencesManager,
    val db: AppDatabase,
    val api: ApiService,
    /** The answer of androidLogin. */
    val response: BaseResponse<LoginData>,
) {
    val login: LoginData
        get() = response.data!!

    companion object {
        /**
         * Makes [uid] a known ring of [server] (started here unless it already runs), points the api_base_url
         * preference at it, logs the ring in through androidLogin and stores it as the current device.
         * Tests on the App pass app.prefs and app.database; the others get them made from [context].
         */
        @JvmStatic
        @JvmOverloads
        fun logIn(
            server: BackendServer,
            context: Context,
            uid: String,
            prefs: PreferencesManager = PreferencesManager(context, 24),
            db: AppDatabase = AppDatabase.Companion.getDatabase(context),
        ): LoggedInRing = runBlocking(Dispatchers.IO) {
            server.addRing(uid, "SAK_08", "NTAG215", "Ring")
            prefs.prefs.edit().putString("api_base_url", server.baseUrl ?: server.start()).commit()
            val api = ApiClient.getService(prefs, db)
            val response = api.androidLogin(LoginRequest(uid, "SAK_08", DeviceInfo("1.0.0", "en"))).body()!!
            check(response.code == 0) { "login of $uid refused: ${response.code}" }
            val data = response.data!!
            val now = System.currentTimeMillis() / 1000
            db.deviceDao().insertOrUpdate(
                DeviceEntity(
                    uid = uid,
                    sakType = "SAK_08",
                    accessToken = data.accessToken,
                    tokenExpiresAt = now + data.expiresIn,
                    userId = data.user.userId,
                    skuName = data.user.skuName,
                    shareUrl = data.newShareUrl ?: "",
                    shareUrlCode = data.newShareUrlCode ?: "",
                    lastLoginAt = now,
                )
            )
            prefs.prefs.edit().putString("current_uid", uid).commit()
            LoggedInRing(uid, prefs, db, api, response)
        }
    }
}
