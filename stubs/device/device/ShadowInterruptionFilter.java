// Stands in for the phone's notification service behind android.app.NotificationManager's interruption filter (Do Not
// Disturb): Robolectric's own shadow keeps only the current filter. This one also keeps each filter the app sets, in
// order, so that the start can tell of each change as it happens. Registered by the start (@Config).
package device;

import android.app.NotificationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;

@Implements(NotificationManager.class)
public class ShadowInterruptionFilter extends ShadowNotificationManager {

    private static final List<Integer> SET = new ArrayList<>();

    @Implementation
    @Override
    protected void setInterruptionFilter(int filter) {
        super.setInterruptionFilter(filter);
        synchronized (SET) {
            SET.add(filter);
        }
    }

    /** The filters that the app set since the last call, in order. */
    public static List<Integer> takeSet() {
        synchronized (SET) {
            List<Integer> taken = new ArrayList<>(SET);
            SET.clear();
            return taken;
        }
    }
}
