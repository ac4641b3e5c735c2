package app.nfc2

import android.content.Context
import com.obnonix.app.R

/**
 * What reading a tag gave: the tag's UID as uppercase hex, its SAK as two hex digits, the chip
 * model ("Ntag213", "Ntag215", "Ntag216", "MifareUltralight", "MifareClassic" or "Unknown") and
 * the first URI record, or the reason the read failed.
 */
sealed class NfcReadResult {
    data class Success(
        val uid: String,
        val sakType: String,
        val chipModel: String,
        val url: String?
    ) : NfcReadResult()

    /**
     * Carries only one of the three kinds below, with no further detail of the cause.
     */
    data class Error(val error: NfcReadErrorType) : NfcReadResult()
}

/**
 * Each kind keeps a string resource id, looked up only when asked for, so the text follows the
 * context's current language.
 */
enum class NfcReadErrorType(private val messageRes: Int) {
    NO_TAG(R.string.nfc_tag_null),
    UNSUPPORTED_TAG(R.string.S_NoSupportedCard),
    READ_FAILED(R.string.S_SC_NotReadNfcTag);

    fun getMessage(context: Context): String = context.getString(messageRes)
}
