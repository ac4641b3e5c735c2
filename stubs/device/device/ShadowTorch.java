// Stands in for the phone's camera service behind android.hardware.camera2.CameraManager's torch callbacks:
// Robolectric's own shadow tells a callback only of later changes. As on a phone, a callback registered here hears at
// once the current state of each camera's torch. Registered by the start (@Config).
package device;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraManager;

@Implements(CameraManager.class)
public class ShadowTorch extends ShadowCameraManager {

    @Implementation
    @Override
    protected void registerTorchCallback(CameraManager.TorchCallback callback, Handler handler) {
        super.registerTorchCallback(callback, handler);
        try {
            // A null handler posts on the main looper here; Android uses the calling thread's
            // looper.
            for (String id : getCameraIdList()) {
                boolean on = getTorchMode(id);
                (handler != null ? handler : new Handler(Looper.getMainLooper())).post(() -> callback.onTorchModeChanged(id, on));
            }
        } catch (CameraAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
