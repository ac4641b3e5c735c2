package app.nfc2

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.Tag

/**
 * Writes a URI record (when there is a URL) followed by an Android application record, so that a
 * tap opens the URL in the named app. Blocking; answers whether the write succeeded.
 */
class WriteNfcPackageCommand(
    private val tag: Tag,
    private val url: String?,
    private val packageName: String
) {
    fun execute(): Boolean {
        // A null or empty URL leaves only the application record. Otherwise the URI record is
        // first, so it is the tag's first URI record.
        val records = listOfNotNull(
            url?.takeIf { it.isNotEmpty() }?.let { NdefRecord.createUri(it) },
            NdefRecord.createApplicationRecord(packageName)
        )
        return writeNdef(tag, NdefMessage(records.toTypedArray()))
    }
}
