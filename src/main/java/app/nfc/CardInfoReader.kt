package app.nfc

import android.nfc.Tag
import android.nfc.tech.NfcA
import app.nfc2.toHex

/** The card's SAK and UID (uppercase hex), as the NFC service reported them with the tag. */
class CardInfoReader(private val tag: Tag) {
    class CardInfo(val sak: Int, val uid: String)

    /**
     * SAK is masked to 0 to 255. A tag without NfcA gives SAK 0.
     */
    fun read(): CardInfo = CardInfo(NfcA.get(tag)?.sak?.toInt()?.and(0xFF) ?: 0, tag.id.toHex())
}
