package app.nfc

import android.nfc.NdefRecord
import android.nfc.Tag
import android.nfc.tech.MifareClassic
import android.nfc.tech.Ndef
import app.card.NfcReader
import app.nfc2.NfcKeyManager
import app.nfc2.toHex

/**
 * Reads the card's memory: every MIFARE Classic sector opened with the known keys (its data
 * blocks, without the manufacturer block and the sector trailers), or else the NDEF message.
 * Blocking.
 */
class NfcTagReadTask(private val tag: Tag) {
    fun run(): NfcReader {
        // Any exception, such as the tag leaving the field, gives an empty list. The UID is still
        // returned.
        val sectors = try {
            val classic = MifareClassic.get(tag)
            if (classic != null) readSectors(classic) else readNdef()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
        return NfcReader(tag.id.toHex(), sectors)
    }

    /**
     * Formats a MIFARE Classic card: zeros into the data blocks of every sector that a known key opens (the
     * manufacturer block and the sector trailers stay). Blocking.
     */
    fun format() {
        try {
            MifareClassic.get(tag)?.let { readSectors(it, blank = true) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun readSectors(classic: MifareClassic, blank: Boolean = false): List<ByteArray?> {
        classic.connect()
        try {
            // Keys are tried in order, and none stops at the first that authenticates, so the
            // sector stays open with that key. A sector that no key opens is null.
            return (0 until classic.sectorCount).map { sector ->
                if (NfcKeyManager.keys.none { classic.authenticateSectorWithKeyA(sector, it) }) {
                    null
                } else {
                    // The range stops one block short of the sector's end, which skips the
                    // trailer, and block 0 is dropped. On a 1K card, sector 0 gives blocks 1 and
                    // 2, and sector 1 gives blocks 4 to 6 (48 bytes).
                    val first = classic.sectorToBlock(sector)
                    (first until first + classic.getBlockCountInSector(sector) - 1)
                        .filter { it != 0 }
                        .fold(ByteArray(0)) { data, block ->
                            if (blank) classic.writeBlock(block, ByteArray(MifareClassic.BLOCK_SIZE))
                            // In blank mode the zeros are written before the read, so the returned
                            // data shows what the write left.
                            data + classic.readBlock(block)
                        }
                }
            }
        } finally {
            classic.close()
        }
    }

    private fun readNdef(): List<ByteArray?> {
        // With no NDEF tech the result is an empty list, the same as a failed read.
        val ndef = Ndef.get(tag) ?: return emptyList()
        ndef.connect()
        try {
            val message = ndef.ndefMessage
            // A message of empty records is a blank tag as well.
            if (message == null || message.records.all { it.tnf == NdefRecord.TNF_EMPTY }) {
                // A blank tag is one empty array, not an empty list, so it is told apart from a
                // failed read.
                return listOf(ByteArray(0))
            }
            return listOf(message.toByteArray())
        } finally {
            ndef.close()
        }
    }
}
