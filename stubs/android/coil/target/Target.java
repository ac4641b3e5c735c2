// Stands in for coil.target.Target (Coil 2, an Android AAR not usable here): receives the placeholder when a
// request starts, then the image or the error drawable.
package coil.target;

import android.graphics.drawable.Drawable;

public interface Target {
    default void onStart(Drawable placeholder) {
    }

    default void onSuccess(Drawable result) {
    }

    default void onError(Drawable error) {
    }
}
