// Stands in for the phone's NFC service's record of foreground dispatch behind android.nfc.NfcAdapter: Robolectric's
// own shadow keeps the activity that last enabled dispatch even after it turns dispatch off again. This one also keeps
// which activity holds dispatch now (enabled and not disabled since); RingTag.tap hands a tag only to that one.
// Registered in robolectric.properties.
package device;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNfcAdapter;

@Implements(NfcAdapter.class)
public class ShadowForegroundDispatch extends ShadowNfcAdapter {

    private Activity holder;

    @Implementation
    @Override
    protected void enableForegroundDispatch(Activity activity, PendingIntent intent, IntentFilter[] filters,
            String[][] techLists) {
        super.enableForegroundDispatch(activity, intent, filters, techLists);
        // Kept past onPause, where Android drops dispatch; tap checks isResumed instead.
        holder = activity;
    }

    @Implementation
    @Override
    protected void disableForegroundDispatch(Activity activity) {
        super.disableForegroundDispatch(activity);
        if (holder == activity) {
            holder = null;
        }
    }

    /** The activity that holds foreground dispatch, or null. */
    public Activity getHolder() {
        return holder;
    }
}
