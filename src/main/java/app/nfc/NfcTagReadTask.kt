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
        val sectors = try {
            val classic = MifareClassic.get(tag)
            if (classic != null) readSectors(classic) else readNdef()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
        return NfcReader(tag.id.toHex(), sectors)
    }

    private fun readSectors(classic: MifareClassic): List<ByteArray?> {
        classic.connect()
        try {
            return (0 until classic.sectorCount).map { sector ->
                if (NfcKeyManager.keys.none { classic.authenticateSectorWithKeyA(sector, it) }) {
                    null
                } else {
                    val first = classic.sectorToBlock(sector)
                    (first until first + classic.getBlockCountInSector(sector) - 1)
                        .filter { it != 0 }
                        .fold(ByteArray(0)) { data, block -> data + classic.readBlock(block) }
                }
            }
        } finally {
            classic.close()
        }
    }

    private fun readNdef(): List<ByteArray?> {
        val ndef = Ndef.get(tag) ?: return emptyList()
        ndef.connect()
        try {
            val message = ndef.ndefMessage
            // A message of empty records is a blank tag as well.
            if (message == null || message.records.all { it.tnf == NdefRecord.TNF_EMPTY }) {
                return listOf(ByteArray(0))
            }
            return listOf(message.toByteArray())
        } finally {
            ndef.close()
        }
    }
}
