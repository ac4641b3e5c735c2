/*
 * Checks the first-run consent dialog on the splash screen: declining finishes the splash, and
 * agreeing stores version 1 in obnonix_prefs and moves on to the main screen. No consent is stored
 * beforehand, so the dialog shows on launch.
 */
package com.obnonix.app;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.obnonix.app.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    private StartHost host;

    @Before
    public void setUp() throws Exception {
        host = new StartHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void declineEndsTheApp() {
        SplashActivity splash = host.launch(SplashActivity.class);
        Dialog consent = host.dialog();
        assertEquals("Privacy and terms", ((TextView) consent.findViewById(android.R.id.title)).getText().toString());
        // button2 is the platform dialog's negative button, and button1, used below, is its
        // positive one.
        host.click(consent, android.R.id.button2);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreeIsKeptAndOpensTheMainScreen() throws Exception {
        SplashActivity splash = host.launch(SplashActivity.class);
        host.click(host.dialog(), android.R.id.button1);
        assertEquals(1, host.app.getSharedPreferences("obnonix_prefs", 0).getInt("accepted_privacy_policy_version", 0));
        // Agreeing carries on asynchronously, so the test waits for the splash to finish before
        // reading the started intent.
        host.waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
