package app.cloud

import app.ui.base.InsetAwareActivity
import app.util.ManagedObject
import com.obnonix.app.data.remote.api.ApiService
import kotlinx.coroutines.CoroutineScope

/**
 * The start's update check: asks the backend for the latest version. A newer one goes to the download/install
 * dialogs; otherwise an update that was already downloaded is offered, and [onDone] runs when nothing is to be done.
 */
class LatestVersionCheck(
    private val api: ApiService,
    private val currentCode: Int,
    private val activity: InsetAwareActivity,
    private val onDone: () -> Unit,
    private val showToast: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val latest = try {
            val response = api.getLatestVersion("android", "direct")
            // A non-2xx response, a code other than 0, or a missing body all count as no newer
            // version.
            if (response.isSuccessful && response.body()?.code == 0) response.body()?.data else null
        } catch (e: Exception) {
            // A network error also falls through to the already-downloaded-update path instead of
            // failing.
            null
        }
        // Strictly greater, so an equal version code is not offered as an update.
        if (latest != null && latest.versionCode > currentCode) {
            ManagedObject.checkForUpdate(activity, latest, onDone)
        } else {
            ManagedObject.installLatestDownloadedUpdate(activity, currentCode, showToast, onDone)
        }
    }
}
