package action

/** The state of a recording: RECORDING and PAUSED while it runs; SAVED and FAILED end it. */
enum class SaveStatus {
    /**
     * Only RECORDING and PAUSED mean the recording is still running.
     */
    RECORDING,
    PAUSED,
    SAVED,
    FAILED,
}
