package app.social.share;

import android.util.Log;

import com.obnonix.app.ui.social.SocialShareActivity;

import java.io.File;

import kotlin.io.FilesKt;

/**
 * A Runnable of the social page: the uploaded avatar file is copied to the avatar cache file of its
 * URL, so the next start shows it without a download; errors are only logged.
 */
public final class AvatarCacheCopy implements Runnable {
    public final int kind;
    public final SocialShareActivity activity;
    public final String url;
    public final File file;

    public AvatarCacheCopy(SocialShareActivity activity, String url, File file, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.url = url;
        this.file = file;
    }

    @Override
    public final void run() {
        try {
            // The cache file is looked up by URL. The profile header checks this same file before
            // it loads the avatar, so the copy replaces a later download.
            File target = activity.getAvatarCacheFile(url);
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                // The result of mkdirs is ignored. If the folder cannot be made, copyTo throws and
                // the catch below logs it.
                parent.mkdirs();
            }
            // Overwrite is true, so an older cached copy for the same URL is replaced. 8192 is the
            // copy buffer size in bytes.
            FilesKt.copyTo(file, target, true, 8192);
        } catch (Exception e) {
            Log.w("SocialShareActivity", "avatar cache copy failed", e);
        }
    }
}
