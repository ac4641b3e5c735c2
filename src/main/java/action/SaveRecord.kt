package action

/** What AudioRecorderService reports for the recording [id]: its status, the time recorded and, once saved, the file. */
class SaveRecord(
    @JvmField val id: String,
    @JvmField val status: SaveStatus,
    @JvmField val elapsedMs: Long = 0,
    @JvmField val path: String? = null,
)
