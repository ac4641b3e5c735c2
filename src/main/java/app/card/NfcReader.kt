package app.card

/**
 * What a read of a card's memory found: its UID and the data of each MIFARE sector (for other
 * tags, the NDEF message), null where no known key opened the sector.
 */
class NfcReader(val uid: String, val sectors: List<ByteArray?>) {
    /** Set by Format and Force retry: the next check of this card formats it first. */
    var format = false

    /** 0 = blank (everything readable and empty), 1 = the card holds data, 2 = it could not be read. */
    val status: Int
        get() = when {
            // An empty list counts as unreadable, never as blank, and one unopened sector marks
            // the whole card unreadable.
            sectors.isEmpty() || sectors.any { it == null } -> 2
            // Reached only when no sector is null, so the !! cannot throw.
            sectors.all { data -> data!!.all { it == 0.toByte() } } -> 0
            else -> 1
        }
}
