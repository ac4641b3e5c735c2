// Stands in for Robolectric's own shadow of android.nfc.tech.BasicTagTechnology, which only flips a flag on
// connect(): this one runs the framework's connect, close and isConnected, so that the tech classes reach the tag's
// service (RingTag) the way they reach the NFC service on a phone. Registered in robolectric.properties.
package device;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.IOException;

import static org.robolectric.util.reflector.Reflector.reflector;

@Implements(className = "android.nfc.tech.BasicTagTechnology")
public class ShadowTagTechnology {
    @RealObject
    private Object tech;

    @Implementation
    protected void connect() throws IOException {
        reflector(Framework.class, tech).connect();
    }

    @Implementation
    protected void close() throws IOException {
        reflector(Framework.class, tech).close();
    }

    @Implementation
    protected boolean isConnected() {
        return reflector(Framework.class, tech).isConnected();
    }

    @ForType(className = "android.nfc.tech.BasicTagTechnology")
    interface Framework {
        @Direct
        void connect() throws IOException;

        @Direct
        void close() throws IOException;

        @Direct
        boolean isConnected();
    }
}
