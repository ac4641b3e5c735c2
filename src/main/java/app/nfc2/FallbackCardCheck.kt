package app.nfc2

import android.nfc.Tag
import app.card.NfcReader

/**
 * Used when the tag could not be read again: true when it is the card read before and that read
 * found it blank.
 */
class FallbackCardCheck(private val tag: Tag, private val reader: NfcReader) {
    /**
     * No tag I/O here: only the UID is compared, and blankness comes from the earlier read.
     */
    fun run(): Boolean = tag.id.toHex() == reader.uid && reader.status == 0
}
