/*
 * Checks a scanned tag and returns a Boolean. ReadTagCommand runs first on the IO dispatcher, and
 * the kind of result it gives decides whether CardCheck or FallbackCardCheck produces the answer.
 */
package app.nfc

import android.nfc.Tag
import app.card.NfcReader
import app.nfc2.CardCheck
import app.nfc2.FallbackCardCheck
import app.nfc2.NfcReadResult
import app.nfc2.ReadTagCommand
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NfcCardCheck(private val tag: Tag, private val reader: NfcReader) {
    suspend fun check(): Boolean {
        val cardInfoResult = withContext(Dispatchers.IO) { ReadTagCommand(tag).run() }
        // Any result other than Success falls to FallbackCardCheck, errors included. So a failed
        // first read still runs a check instead of returning at once.
        return when (cardInfoResult) {
            is NfcReadResult.Success -> {
                withContext(Dispatchers.IO) { CardCheck(tag, reader).run() }
            }
            else -> {
                withContext(Dispatchers.IO) { FallbackCardCheck(tag, reader).run() }
            }
        }
    }
}
