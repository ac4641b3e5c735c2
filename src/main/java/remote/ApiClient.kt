package remote

import app.auth.DeviceAccessTokenLoader
import com.obnonix.app.data.local.db.AppDatabase
import com.obnonix.app.data.remote.api.ApiService
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import storage.PreferencesManager
import java.util.concurrent.TimeUnit

/**
 * The one backend client: Retrofit with Gson over OkHttp, at the base URL of the settings, with
 * [AuthInterceptor] in front.
 */
object ApiClient {

    private var service: ApiService? = null
    /**
     * The key holds the prefs and database because the interceptor captures them.
     * PreferencesManager has no equals, so a new instance never matches and forces a rebuild.
     */
    private var builtFor: Triple<String, PreferencesManager, AppDatabase>? = null

    /** Built once and rebuilt only when the base URL (or the prefs/database pair) changes. */
    @Synchronized
    fun getService(prefs: PreferencesManager, db: AppDatabase): ApiService {
        var baseUrl = prefs.apiBaseUrl
        // Retrofit rejects a base URL without a trailing slash. Normalising first also makes "x"
        // and "x/" the same key.
        if (!baseUrl.endsWith("/")) baseUrl += "/"
        val key = Triple(baseUrl, prefs, db)
        // Same URL and same instances: reuse the client instead of building a new one.
        service?.let { if (builtFor == key) return it }
        // Every rebuild creates a new OkHttpClient with its own connections; the previous service
        // is simply dropped.
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(AuthInterceptor(prefs, db))
            .build()
        val created = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
        service = created
        builtFor = key
        return created
    }
}

/**
 * Turns the "Requires-Auth: true" marker of an endpoint into "Authorization: Bearer <token>", the
 * token being that of the current device (preference current_uid) in the devices table. The marker
 * itself is never sent; without a current device or token the request goes out without the header.
 */
class AuthInterceptor(
    private val prefs: PreferencesManager,
    private val db: AppDatabase,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Requests without the marker go out untouched.
        if (request.header("Requires-Auth") == null) return chain.proceed(request)
        // The marker is stripped whatever its value, so "false" goes out with neither header.
        val builder = request.newBuilder().removeHeader("Requires-Auth")
        // Only the exact value "true" asks for a token.
        if (request.header("Requires-Auth") == "true") {
            val uid = prefs.userId
            // OkHttp runs interceptors on its own threads, so waiting for the database is fine here.
            val token = uid?.let { runBlocking { DeviceAccessTokenLoader(db, it).loadAccessToken() } }
            // An empty token counts as none, so no "Bearer " header with nothing after it is sent.
            if (!token.isNullOrEmpty()) builder.header("Authorization", "Bearer $token")
        }
        return chain.proceed(builder.build())
    }
}
