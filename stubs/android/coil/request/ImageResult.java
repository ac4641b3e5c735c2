// Stands in for coil.request.ImageResult (Coil 2, an Android AAR not usable here): the outcome of a request.
package coil.request;

import android.graphics.drawable.Drawable;

public abstract class ImageResult {
    public abstract Drawable getDrawable();

    public abstract ImageRequest getRequest();
}
