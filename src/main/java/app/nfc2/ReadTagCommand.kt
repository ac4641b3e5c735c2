package app.nfc2

import android.nfc.NdefRecord
import android.nfc.Tag
import android.nfc.tech.MifareClassic
import android.nfc.tech.Ndef
import android.nfc.tech.NfcA
import java.util.Arrays
import java.util.Locale

/**
 * Reads a tag's UID, SAK, chip model and first URI record. Blocking: call it off the main thread.
 */
class ReadTagCommand(private val tag: Tag) {
    fun run(): NfcReadResult {
        // A tag without NfcA is unsupported, and no read is tried.
        val nfcA = NfcA.get(tag) ?: return NfcReadResult.Error(NfcReadErrorType.UNSUPPORTED_TAG)
        return try {
            // readChipModel closes NfcA before readUrl connects Ndef, since only one technology of
            // a tag can be connected at a time.
            val chipModel = readChipModel(nfcA)
            // The SAK is masked to 0..255 and printed as two hex digits, so 8 gives "08".
            NfcReadResult.Success(
                uid = tag.id.toHex(),
                sakType = String.format(Locale.ROOT, "%02X", nfcA.sak.toInt() and 0xFF),
                chipModel = chipModel,
                url = readUrl()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            NfcReadResult.Error(NfcReadErrorType.READ_FAILED)
        }
    }

    /** MIFARE Classic by its tech; otherwise the NTAG / Ultralight GET_VERSION answer. */
    private fun readChipModel(nfcA: NfcA): String {
        // Classic is recognised by its tech, so no command is sent to it.
        if (MifareClassic.get(tag) != null) return "MifareClassic"
        // Any failure to connect or send yields null, which ends as "Unknown". close runs either
        // way.
        val version = try {
            nfcA.connect()
            nfcA.transceive(byteArrayOf(0x60))
        } catch (e: Exception) {
            null
        } finally {
            nfcA.close()
        }
        // Fewer than 8 bytes, or another value at byte 1, gives Unknown. The length check also
        // keeps version[6] in range.
        if (version == null || version.size < 8 || version[1] != 0x04.toByte()) return "Unknown"
        return when (version[2].toInt()) {
            // NTAG21x: the storage size byte tells 213, 215 and 216 apart
            0x04 -> when (version[6].toInt()) {
                0x0F -> "Ntag213"
                0x11 -> "Ntag215"
                0x13 -> "Ntag216"
                else -> "Unknown"
            }
            0x03 -> "MifareUltralight"
            else -> "Unknown"
        }
    }

    private fun readUrl(): String? {
        val ndef = Ndef.get(tag) ?: return null
        ndef.connect()
        try {
            // Only the first well-known URI record counts. A tag without NDEF or without a message
            // gives null.
            val record = ndef.ndefMessage?.records?.firstOrNull {
                it.tnf == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(it.type, NdefRecord.RTD_URI)
            }
            return record?.toUri()?.toString()
        } finally {
            ndef.close()
        }
    }
}

/**
 * Two uppercase digits per byte, negative bytes included: 0x04 and 0xA1 give "04A1". A 4-byte UID
 * gives 8 characters, a 7-byte one 14.
 */
internal fun ByteArray.toHex(): String = joinToString("") { String.format(Locale.ROOT, "%02X", it) }
