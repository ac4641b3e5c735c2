// Stands in for coil.transform.Transformation (Coil 2, an Android AAR not usable here): changes a decoded bitmap
// before it is cached and shown. transform is Coil's suspend function as Java sees it (trailing Continuation).
package coil.transform;

import android.graphics.Bitmap;

import coil.size.Size;
import kotlin.coroutines.Continuation;

public interface Transformation {
    String getCacheKey();

    Object transform(Bitmap input, Size size, Continuation<? super Bitmap> continuation);
}
