package app.social.share;

import coil.request.ErrorResult;
import coil.request.ImageRequest;

import com.obnonix.app.ui.social.SocialShareActivity;

/**
 * The image load listener of the profile header under the name the header uses: it logs a failed avatar
 * (0) or banner (1) load through {@link ShareErrorHandler}.
 */
public final class ImageLoadListener implements ImageRequest.Listener {
    public final ShareErrorHandler handler;

    public ImageLoadListener(SocialShareActivity activity, int mode) {
        this.handler = new ShareErrorHandler(activity, mode);
    }

    @Override
    public final void onError(ImageRequest request, ErrorResult error) {
        handler.onError(request, error);
    }
}
