// Stands in for coil.target.ImageViewTarget (Coil 2, an Android AAR not usable here): sets the placeholder, the
// image and the error drawable on an ImageView (a null one clears it, as in Coil).
package coil.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewTarget implements ViewTarget<ImageView> {
    private final ImageView view;

    public ImageViewTarget(ImageView view) {
        this.view = view;
    }

    @Override
    public ImageView getView() {
        return view;
    }

    @Override
    public void onStart(Drawable placeholder) {
        view.setImageDrawable(placeholder);
    }

    @Override
    public void onSuccess(Drawable result) {
        // Unlike Coil, animated drawables are not started.
        view.setImageDrawable(result);
    }

    @Override
    public void onError(Drawable error) {
        view.setImageDrawable(error);
    }
}
