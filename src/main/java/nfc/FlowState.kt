package nfc

/** The main screen's NFC step, which decides what a tag held to the phone does (MainActivity.onNewIntent). */
enum class FlowState {
    /**
     * Declaration order fixes the ordinals 0 to 3.
     */
    IDLE,
    LOGIN,
    WRITE_RING,
    VERIFY_CARD
}
