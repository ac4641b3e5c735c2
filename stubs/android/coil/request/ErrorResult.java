// Stands in for coil.request.ErrorResult (Coil 2, an Android AAR not usable here): a failed request, with the
// error drawable shown and the failure.
package coil.request;

import android.graphics.drawable.Drawable;

public final class ErrorResult extends ImageResult {
    private final Drawable drawable;
    private final ImageRequest request;
    private final Throwable throwable;

    public ErrorResult(Drawable drawable, ImageRequest request, Throwable throwable) {
        this.drawable = drawable;
        this.request = request;
        this.throwable = throwable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public ImageRequest getRequest() {
        return request;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
