/*
 * Drives the main screen's card check: after the secondary button, a simulated tap of a card with
 * or without a URL opens a dialog whose text tells a blank card from a written one, and a modified
 * card goes through the format and is tapped again.
 */
package com.obnonix.app;

import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.RingTag;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CardCheckTest {
    /**
     * A fresh host per test starts its own server, and setUp stores consent as accepted before any
     * screen launches.
     */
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

    /**
     * Opens a main screen, starts the check with the secondary button, taps a card and waits for
     * the card dialog, found by its tv_content view, then returns that text.
     */
    private String cardDialogText(String uid, String url) throws Exception {
        MainActivity main = host.launch(MainActivity.class);
        main.findViewById(R.id.secondaryButton).performClick();
        RingTag.of(uid, url).tap(host.app);
        host.waitFor(() -> host.dialog() != null && host.dialog().findViewById(R.id.tv_content) != null);
        return ((TextView) host.dialog().findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void aBlankCardIsOfferedTheFormat() throws Exception {
        MainActivity main = host.launch(MainActivity.class);
        // Both card texts are formatted with "08" and the uid, so only the chosen resource tells a
        // blank card from a written one.
        assertEquals(main.getString(R.string.S_BlankCardTips, "08", "0A1B2C3D"), cardDialogText("0A1B2C3D", null));
        // Formatting is a dangerous action: the header is red.
        assertEquals(0xFFF44336, ((ColorDrawable) host.dialog().findViewById(R.id.tv_title).getBackground()).getColor());
    }

    @Test
    public void aWrittenCardIsReportedModified() throws Exception {
        MainActivity main = host.launch(MainActivity.class);
        assertEquals(main.getString(R.string.S_ModifiedCardTips, "08", "0A1B2C3D"),
                cardDialogText("0A1B2C3D", "https://obnonix.com/s/abc"));
    }

    @Test
    public void formatBlanksAModifiedCardSoThatItPassesTheCheck() throws Exception {
        RingTag card = RingTag.of("0A1B2C3D", "https://obnonix.com/s/abc");
        MainActivity main = host.launch(MainActivity.class);
        main.findViewById(R.id.secondaryButton).performClick();
        card.tap(host.app);
        // The card dialog is found by its btn_cancel view; clicking that button moves on to the
        // step that needs the card tapped a second time.
        host.waitFor(() -> host.dialog() != null && host.dialog().findViewById(R.id.btn_cancel) != null);
        host.click(host.dialog(), R.id.btn_cancel);

        card.tap(host.app);
        // The wait skips any dialog that has an R.id.title view, so it ends on the dialog shown
        // after the second tap, whose message is compared.
        host.waitFor(() -> host.dialog() != null && host.dialog().findViewById(R.id.title) == null);
        assertEquals(main.getString(R.string.hhhhh1),
                ((TextView) host.dialog().findViewById(android.R.id.message)).getText().toString());
    }
}
