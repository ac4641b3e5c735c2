package storage

import android.content.Context
import android.content.SharedPreferences
import app.auth.DeviceAccessTokenLoader
import com.obnonix.app.R
import com.obnonix.app.data.local.db.AppDatabase

/**
 * The app's settings in the "obnonix_prefs" preferences: the UI language, the current device and
 * the backend address. [flags] is the value every caller passes (24); it selects nothing.
 */
class PreferencesManager(context: Context, flags: Int) {

    /**
     * The application context keeps the manager from holding a screen alive; the context itself is
     * used if that is null.
     */
    private val appContext: Context = context.applicationContext ?: context

    val prefs: SharedPreferences = appContext.getSharedPreferences("obnonix_prefs", Context.MODE_PRIVATE)

    /** "zh" or "en"; App.attachBaseContext reads the same key. Null until chosen. */
    var language: String?
        get() = prefs.getString("current_language", null)
        set(value) {
            // apply() writes to disk later, but later reads already see the value; putting null
            // removes the key.
            prefs.edit().putString("current_language", value).apply()
        }

    /** The uid of the device that logged in last (the current device), or null. */
    val userId: String?
        get() = prefs.getString("current_uid", null)

    /** The string resource api_base_url, unless the preference api_base_url is set. */
    val apiBaseUrl: String
        get() = prefs.getString("api_base_url", null)?.takeIf { it.isNotBlank() }
            ?: appContext.getString(R.string.api_base_url)

    /** The access token of the current device, or null when no device is current or stored. */
    suspend fun getToken(): String? {
        // With no current device this returns null without opening the database.
        val uid = userId ?: return null
        return DeviceAccessTokenLoader(AppDatabase.Companion.getDatabase(appContext), uid).loadAccessToken()
    }
}
