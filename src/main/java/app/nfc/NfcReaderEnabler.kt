/*
 * Fetches NFC keys from the server for the activity. Any Exception is printed rather than thrown
 * to the caller.
 */
package app.nfc

import app.nfc2.NfcKeyManager
import com.obnonix.app.MainActivity

class NfcReaderEnabler(
    private val activity: MainActivity
) {

    suspend fun enable() {
        try {
            NfcKeyManager.fetchKeysFromServer(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
