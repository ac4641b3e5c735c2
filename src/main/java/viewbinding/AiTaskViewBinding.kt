package viewbinding

/** The name the shortcut editor activity holds its binding by. */
typealias AiTaskViewBinding = app.bindings.ActivityShortcutBinding
