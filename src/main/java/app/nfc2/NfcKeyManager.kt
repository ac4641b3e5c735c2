package app.nfc2

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.tech.MifareClassic
import com.obnonix.app.App

/** Foreground dispatch for the activity that waits for a tag, and the MIFARE keys for the card checks. */
object NfcKeyManager {
    /** The MIFARE Classic keys tried on each sector: the factory key, then those from the server. */
    @Volatile
    var keys: List<ByteArray> = listOf(MifareClassic.KEY_DEFAULT)
        private set

    /** Sends every tag seen while the activity is in front back to it (onNewIntent). */
    @JvmStatic
    fun enableNfcForeground(activity: Activity, adapter: NfcAdapter?) {
        // Without an NFC adapter nothing is registered.
        if (adapter == null) return
        // SINGLE_TOP delivers the tag to the running activity's onNewIntent instead of starting a
        // new instance.
        val intent = Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val pendingIntent =
            PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE)
        // With no filters or tech lists, every tag is dispatched.
        adapter.enableForegroundDispatch(activity, pendingIntent, null, null)
    }

    /** GET /v1/system/keys: 12-digit hex keys, kept after the factory key. */
    suspend fun fetchKeysFromServer(context: Context) {
        val response = (context.applicationContext as App).apiService.getKeys()
        val body = response.body()
        // A failed call or a nonzero code leaves the keys unchanged.
        if (!response.isSuccessful || body == null || body.code != 0) return
        // Each two hex digits become one byte, so 12 digits give a 6-byte key. Entries of other
        // lengths or with non-hex characters are dropped.
        val serverKeys = body.data.orEmpty()
            .map { it.trim() }
            .filter { it.length == 12 && it.all { c -> Character.digit(c, 16) >= 0 } }
            .map { hex -> ByteArray(6) { i -> hex.substring(i * 2, i * 2 + 2).toInt(16).toByte() } }
        // The list is replaced in one assignment, so a reader sees either the old list or the new
        // one. The factory key always stays first.
        keys = listOf(MifareClassic.KEY_DEFAULT) + serverKeys
    }
}
