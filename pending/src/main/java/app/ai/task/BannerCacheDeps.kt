package app.ai.task

import android.app.Application
import com.obnonix.app.data.local.db.dao.BannerCacheDao
import com.obnonix.app.data.remote.api.ApiService
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * What the banner cache refresh needs: the app (for its files folder), the backend, the banner_cache
 * table, and a plain image download.
 */
class BannerCacheDeps(
    val application: Application,
    val api: ApiService,
    val dao: BannerCacheDao,
) {
    private val client = OkHttpClient()

    /** Saves the body of [url] to [file]; false on any HTTP or IO failure. */
    fun download(url: String, file: File): Boolean = try {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) {
                false
            } else {
                file.outputStream().use { out -> body.byteStream().copyTo(out) }
                true
            }
        }
    } catch (e: Exception) {
        file.delete()
        false
    }
}
