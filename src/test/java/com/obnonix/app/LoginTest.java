/*
 * Tests login by ring tap from the main screen's action button: a ring the server knows opens its
 * device config with the uid and becomes the current device, and an unknown ring ends in an error
 * dialog.
 */
package com.obnonix.app;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.RingTag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StartHost host;

    @Before
    public void setUp() throws Exception {
        host = new StartHost();
        host.acceptConsent();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void aKnownRingLogsInAndOpensItsConfig() throws Exception {
        // The ring is registered on the server before launching; the unknown-ring test registers
        // none, so its uid has no match.
        host.server.addRing("04A1B2C3D4E5F6", "0x00", "Ntag215", "Ring");
        MainActivity main = host.launch(MainActivity.class);
        main.findViewById(R.id.actionButton).performClick();
        assertNotNull(RingTag.of("04A1B2C3D4E5F6", null).tap(host.app));
        // Login goes over the network, so the test idles until an activity start is queued; peek
        // leaves it in place for getNextStartedActivity.
        host.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent config = shadowOf(main).getNextStartedActivity();
        assertEquals("com.obnonix.app.ui.config.DeviceConfigActivity", config.getComponent().getClassName());
        assertEquals("04A1B2C3D4E5F6", config.getStringExtra("EXTRA_UID"));
        // current_uid is the key PreferencesManager.userId reads, so later token lookups use this
        // ring.
        assertEquals("04A1B2C3D4E5F6", host.app.getSharedPreferences("obnonix_prefs", 0).getString("current_uid", null));
    }

    @Test
    public void anUnknownRingGetsTheErrorDialog() throws Exception {
        MainActivity main = host.launch(MainActivity.class);
        main.findViewById(R.id.actionButton).performClick();
        RingTag.of("04FFFFFFFFFFFF", null).tap(host.app);
        // The wait needs a showing dialog with a non-empty title, not just any dialog, before the
        // title is compared.
        host.waitFor(() -> host.dialog() != null && host.dialog().findViewById(android.R.id.title) != null
                && ((TextView) host.dialog().findViewById(android.R.id.title)).length() > 0);
        TextView title = host.dialog().findViewById(android.R.id.title);
        assertEquals(main.getString(R.string.hhhhh9), title.getText().toString());
    }
}
