package app.nfc2

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable

/** Writes one URI record to the tag. Blocking; answers whether the write succeeded. */
class WriteNfcUrlCommand(private val tag: Tag, private val url: String?) {
    fun execute(): Boolean {
        // No URL gives false without touching the tag.
        if (url.isNullOrEmpty()) return false
        return writeNdef(tag, NdefMessage(NdefRecord.createUri(url)))
    }
}

/** Writes the message to an NDEF tag, or formats an NDEF-formatable one with it. */
internal fun writeNdef(tag: Tag, message: NdefMessage): Boolean {
    try {
        val ndef = Ndef.get(tag)
        if (ndef != null) {
            ndef.connect()
            try {
                // A read-only tag, or a message larger than the tag holds, gives false without
                // writing.
                if (!ndef.isWritable || ndef.maxSize < message.byteArrayLength) return false
                ndef.writeNdefMessage(message)
                return true
            } finally {
                ndef.close()
            }
        }
        // Reached only when the tag has no NDEF tech. An unformatted tag is formatted and written
        // with the message in one step.
        val formatable = NdefFormatable.get(tag) ?: return false
        formatable.connect()
        try {
            formatable.format(message)
            return true
        } finally {
            formatable.close()
        }
    } catch (e: Exception) {
        // Any I/O failure, such as the tag leaving the field, answers false.
        e.printStackTrace()
        return false
    }
}
