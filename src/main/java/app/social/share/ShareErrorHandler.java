/*
 * Coil error listener that logs a failed image load, using the avatar message in mode 0 and the
 * banner message in any other mode. It only logs and leaves the views as they are.
 */
package app.social.share;

import com.obnonix.app.R;

import android.util.Log;

import coil.request.ErrorResult;
import coil.request.ImageRequest;
import com.obnonix.app.ui.social.SocialShareActivity;

public final class ShareErrorHandler implements ImageRequest.Listener {
    public final int mode;
    public final SocialShareActivity activity;

    public ShareErrorHandler(SocialShareActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onError(ImageRequest request, ErrorResult error) {
        switch (mode) {
            case 0:
                // The throwable's message is passed as the only format argument of the localized
                // log string.
                Object[] avatarLogArgs = {error.getThrowable().getMessage()};
                Log.e("SocialShareActivity", this.activity.getString(R.string.log_avatar_load_failed, avatarLogArgs));
                break;
            default:
                Object[] bannerLogArgs = {error.getThrowable().getMessage()};
                // Every mode other than 0 is logged as a banner failure.
                Log.e("SocialShareActivity", this.activity.getString(R.string.log_banner_load_failed, bannerLogArgs));
                break;
        }
    }
}
