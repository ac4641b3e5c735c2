package session

/** The shortcut run in progress: the uid of its ring, or null when none runs. */
object ShortcutExecutionSession {
    @JvmStatic
    var activeUid: String? = null
}
