package app.cloud

import com.obnonix.app.App

/** The location setting of a device's shortcut (whether running it sends the position), as loadSettings reads it. */
object MemoActivityViewModel {

    @JvmStatic
    fun getInstance(): MemoActivityViewModel = this

    suspend fun loadSettings(app: App, uid: String): Boolean = DeviceStateChecker.isLocationRequired(app, uid)

    suspend fun isLocationOn(app: App, uid: String): Boolean = loadSettings(app, uid)
}
