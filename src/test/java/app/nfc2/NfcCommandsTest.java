/*
 * Round-trips a URL through a simulated NTAG213 ring: the write command runs on the ring's tag,
 * and the read command, fed the ring's discovery intent, reports what was written.
 */
package app.nfc2;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import device.RingTag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The NFC commands on the ring stand-in, through the real android.nfc.tech classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NfcCommandsTest {

    @Test
    public void urlWrittenToTheRingIsReadBackWithUidSakAndChip() {
        RingTag ring = new RingTag("04A1B2C3D4E5F6", RingTag.Chip.NTAG213);

        assertTrue(new WriteNfcUrlCommand(ring.tag(), "https://obnonix.com/s/Ab12").execute());

        // The expected result holds the uid, SAK "00", the chip name as the reader reports it, and
        // the URL just written.
        assertEquals(new NfcReadResult.Success("04A1B2C3D4E5F6", "00", "Ntag213", "https://obnonix.com/s/Ab12"),
                new ReadNfcTagCommand(ring.discoveredIntent(null)).execute());
    }
}
