package app.router

import android.net.Uri
import com.obnonix.app.data.local.db.AppDatabase
import com.obnonix.app.ui.router.AppLinksRouterActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * An app link's last path segment is a ring's share code: looks the ring up among the devices logged in here and
 * routes it on the main thread (DeviceRouteAction: by its group B function, or the unknown-device dialog).
 */
class ShareCodeDeviceRouter(
    private val activity: AppLinksRouterActivity,
    private val shareCode: String,
    private val uri: Uri,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The database lookup runs on the caller's dispatcher. Only the routing moves to Main,
        // because it shows screens or dialogs.
        val device = AppDatabase.Companion.getDatabase(activity.application).deviceDao().getByShareCode(shareCode)
        withContext(Dispatchers.Main) {
            DeviceRouteAction(device, activity, uri, null).invoke(this, null)
        }
    }
}

/** [routeShortcutPermissions] as the coroutine body AppLinksRouterActivity.processLink launches. */
class ShortcutPermissionRouter(
    private val activity: AppLinksRouterActivity,
    private val uid: String,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the work runs in the calling coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = routeShortcutPermissions(activity, uid)
}

/** [launchShortcutLocation] as the coroutine body RouterPermissionCallback launches once location is granted. */
class LocationRouteAction(
    private val activity: AppLinksRouterActivity,
    private val uid: String,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the work runs in the calling coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = launchShortcutLocation(activity, uid)
}
