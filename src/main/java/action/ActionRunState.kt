package action

/** What MusicPlayerService reports for the run [id]: its status, the track playing (from 0) of [total], and the time played. */
class ActionRunState(
    @JvmField val id: String,
    @JvmField val status: ActionStatus,
    @JvmField val track: Int = 0,
    @JvmField val total: Int = 0,
    @JvmField val elapsedMs: Long = 0,
)
