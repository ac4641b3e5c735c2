package action

/** The state of a played playlist: RUNNING and PAUSED while it plays; COMPLETED, STOPPED and FAILED end it. */
enum class ActionStatus {
    /**
     * Only RUNNING and PAUSED mean the playlist is still playing.
     */
    RUNNING,
    PAUSED,
    COMPLETED,
    STOPPED,
    FAILED,
}
