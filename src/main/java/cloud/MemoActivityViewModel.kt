package cloud

/** The shortcut permission checks under the name the app-link router reads the location need by. */
typealias MemoActivityViewModel = app.cloud.DeviceStateChecker
