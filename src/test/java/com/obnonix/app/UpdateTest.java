/*
 * Checks the update flow under Robolectric, starting from a host where consent is already given.
 * The server reports version code 2 named 1.1.0, and the splash screen is launched. The dialog
 * that appears must name that version. Pressing its positive button must queue exactly one
 * DownloadManager request, and both its URI and its destination carry the version code.
 */
package com.obnonix.app;

import android.app.DownloadManager;
import android.content.Context;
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
public class UpdateTest {
    private StartHost host;

    @Before
    public void setUp() throws Exception {
        host = new StartHost();
        // Runs in setUp, so every test in this class launches with consent already accepted.
        host.acceptConsent();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
        host.server.setLatestVersion(2, "1.1.0");
        host.launch(SplashActivity.class);
        host.waitFor(() -> host.dialog() != null);
        TextView message = host.dialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("1.1.0"));

        // android.R.id.button1 is the dialog's positive button.
        host.click(host.dialog(), android.R.id.button1);
        DownloadManager dm = (DownloadManager) host.app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request request = shadowOf(dm).getRequest(0);
        // Both paths are checked only by their endings, so the host and the base download
        // directory are left open.
        assertTrue(shadowOf(request).getUri().toString().endsWith("/apk/2/app-1.1.0.apk"));
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("update/update_v2.apk"));
    }
}
