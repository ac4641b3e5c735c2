package app.shortcut.action

/** The name the execution coroutines use for a service action request. */
typealias ActionRequest = action.ActionHandler
