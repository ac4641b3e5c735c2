// Stands in for the phone's recorder behind android.media.MediaRecorder: Robolectric's own shadow keeps the settings
// and states but writes no file. As on a phone, prepare() creates the output file and start() writes into it the
// MPEG-4 file-type box that a recording begins with; the microphone here hears nothing, so no audio follows.
// Registered by the start and by the tests that read the recording (@Config).
package device;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

@Implements(MediaRecorder.class)
public class ShadowRecorder extends ShadowMediaRecorder {

    /** The file-type box (size 24, "ftyp", brand "M4A ", version 0, compatible "isom" and "M4A "). */
    public static final byte[] HEADER = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' ', 0, 0, 0, 0,
            'i', 's', 'o', 'm', 'M', '4', 'A', ' '};

    @Implementation
    @Override
    protected void prepare() {
        write(new byte[0], false);
        super.prepare();
    }

    @Implementation
    @Override
    protected void start() {
        super.start();
        // Nothing more is written, not even on stop(); a phone's MPEG-4 writer adds the moov box
        // on stop().
        write(HEADER, true);
    }

    private void write(byte[] bytes, boolean append) {
        try (FileOutputStream out = new FileOutputStream(getOutputPath(), append)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
