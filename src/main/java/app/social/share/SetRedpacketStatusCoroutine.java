package app.social.share;

import com.obnonix.app.ui.social.SocialShareActivity;

/**
 * {@link ShareRunnable} under the name the edit dialog's save starts it by.
 */
public final class SetRedpacketStatusCoroutine extends ShareRunnable {

    public SetRedpacketStatusCoroutine(SocialShareActivity activity, String url, String path, int kind) {
        super(activity, url, path, kind);
    }
}
