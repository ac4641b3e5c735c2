/*
 * Sets up each start-flow test: the constructor starts the backend server, stores its address
 * under api_base_url, which PreferencesManager.apiBaseUrl prefers over the built-in address, and
 * switches NFC on; tests then launch screens, wait with waitFor, read dialogs, and call stop at
 * the end.
 */
package com.obnonix.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import device.RingTag;
import stubs.server.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of the start, the splash and the main screen share: the stand-ins and waiting on the app. */
final class StartHost {

    final Application app = RuntimeEnvironment.getApplication();
    final BackendServer server = new BackendServer();

    StartHost() throws Exception {
        String baseUrl = server.start();
        // commit writes synchronously, so the address is stored before any screen reads it.
        app.getSharedPreferences("obnonix_prefs", 0).edit().putString("api_base_url", baseUrl).commit();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        RingTag.switchOnNfc(app);
    }

    void acceptConsent() {
        app.getSharedPreferences("obnonix_prefs", 0).edit().putInt("accepted_privacy_policy_version", 1).commit();
    }

    <T extends Activity> T launch(Class<T> cls) {
        // setup runs create, start and resume, so the returned activity is visible and can take
        // clicks.
        return Robolectric.buildActivity(cls, new Intent(app, cls)).setup().get();
    }

    /** Runs the main looper while network and database work goes on, until the condition holds (at most 10 s). */
    void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        // One last check after the deadline turns a timeout into an assertion failure.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Only a showing dialog counts; a dismissed latest dialog reads as null, which the waitFor
     * conditions rely on.
     */
    Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    void click(Dialog dialog, int id) {
        View button = dialog.findViewById(id);
        button.performClick();
        // Idling runs the work the click posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void stop() {
        server.stop();
    }
}
