package cloud

/** The shortcut's location setting under the name the app-link router reads it by. */
typealias MemoActivityViewModel = app.cloud.MemoActivityViewModel
