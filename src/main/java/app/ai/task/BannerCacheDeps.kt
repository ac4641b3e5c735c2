package app.ai.task

import android.app.Application
import com.obnonix.app.data.local.db.dao.BannerCacheDao
import com.obnonix.app.data.remote.api.ApiService
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/** What the banner cache refresh works with: the app (for its files), the backend and the cache table. */
class BannerCacheDeps(
    val application: Application,
    val api: ApiService,
    val dao: BannerCacheDao
) {
    /**
     * One client per instance, so repeated downloads share its connections.
     */
    private val client = OkHttpClient()

    /** Fetches [url] into [target]; false when it fails (nothing is left behind then). */
    fun download(url: String, target: File): Boolean {
        return try {
            // execute blocks the calling thread, so this must not run on the main thread.
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                // Returning from inside use still closes the response, and the target is not
                // opened on this path.
                if (!response.isSuccessful || body == null) return false
                // Any existing file at target is overwritten.
                target.outputStream().use { out -> body.byteStream().copyTo(out) }
                true
            }
        } catch (e: Exception) {
            // target is deleted even when the failure came before any write, so a file that was
            // already there is removed as well.
            target.delete()
            false
        }
    }
}
