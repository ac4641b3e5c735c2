package app.nfc2

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag

/** Reads the tag that came with an NFC intent (EXTRA_TAG). Blocking. */
class ReadNfcTagCommand(private val intent: Intent) {
    fun execute(): NfcReadResult {
        // A missing tag gives NO_TAG. Every other result comes from ReadTagCommand.
        val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
            ?: return NfcReadResult.Error(NfcReadErrorType.NO_TAG)
        return ReadTagCommand(tag).run()
    }
}
