package app.router

import android.content.Context
import android.content.Intent
import app.model.RotateLinkRequest
import com.obnonix.app.App
import com.obnonix.app.data.local.db.entity.DeviceEntity
import com.obnonix.app.ui.config.DeviceConfigActivity
import com.obnonix.app.ui.router.AppLinksRouterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/*
 * What routeShareCode (ShareCodeDeviceRouter.kt) reads. The backend knows no share-code expiry of its own, no
 * membership levels and no device-list screen: a share code lasts as long as the ring's login, nobody is a member,
 * and a ring's own screen is its device config screen.
 */

/** When the share code stops working, in seconds: with the ring's login. */
internal val DeviceEntity.shareCodeExpiredAt: Long
    get() = tokenExpiresAt

internal val DeviceEntity.isMemberChanged: Boolean
    get() = false

internal val DeviceEntity.devicesExpiredSince: Long
    get() = 0L

object RouterMembershipManager {

    /** The user id of the ring logged in here (preference current_uid), 0 when none is. */
    val currentUserId: Int
        get() {
            val app = App.instance ?: return 0
            val uid = app.getSharedPreferences("obnonix_prefs", Context.MODE_PRIVATE).getString("current_uid", null)
                ?: return 0
            return runBlocking(Dispatchers.IO) { app.getDatabase().deviceDao().getByUid(uid)?.userId ?: 0 }
        }

    /** The membership level: the backend has none. */
    fun getDeviceLimit(context: Context): Int = 0

    /** With no membership to wait for, routing goes on with the ring kept in linkPath. */
    suspend fun fetchMembership(activity: AppLinksRouterActivity) {
        val uid = activity.linkPath ?: return
        activity.linkPath = null
        activity.navigateToDeviceList(uid)
    }
}

/** A new share link for the ring [uid] (rotate-link), stored in its row; null when the server gives none. */
internal suspend fun AppLinksRouterActivity.generateNewQRCode(uid: String): DeviceEntity? {
    val app = application as App
    val dao = app.getDatabase().deviceDao()
    val device = dao.getByUid(uid) ?: return null
    return try {
        val response = app.getApiService().rotateLink(RotateLinkRequest(device.groupAFunc))
        val body = response.body()
        val data = if (response.isSuccessful && body != null && body.code == 0) body.data else null
        val url = data?.newShareUrl ?: return null
        val updated = device.copy(shareUrl = url, shareUrlCode = data.newShareUrlCode ?: device.shareUrlCode)
        dao.update(updated)
        updated
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/** Opens the ring's own screen and leaves the router. */
internal fun AppLinksRouterActivity.navigateToDeviceList(uid: String) {
    val intent = Intent(this, DeviceConfigActivity::class.java)
    intent.putExtra("EXTRA_UID", uid)
    startActivity(intent)
    finish()
}
