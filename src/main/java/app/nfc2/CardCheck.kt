package app.nfc2

import android.nfc.Tag
import app.card.NfcReader
import app.nfc.NfcTagReadTask

/**
 * Reads the card again with the known keys (after formatting it when the reader asks for that and
 * it is the card read before): true when it is the card read before and it is blank, so it can be
 * written. Blocking.
 */
class CardCheck(private val tag: Tag, private val reader: NfcReader) {
    fun run(): Boolean {
        // Formatting needs both the flag and a matching UID, so a different card held up is never
        // wiped.
        if (reader.format && tag.id.toHex() == reader.uid) NfcTagReadTask(tag).format()
        val now = NfcTagReadTask(tag).run()
        // True only for the same UID with status 0 on the fresh read.
        return now.uid == reader.uid && now.status == 0
    }
}
