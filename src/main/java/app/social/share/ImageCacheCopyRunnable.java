package app.social.share;

import android.util.Log;

import com.obnonix.app.ui.social.SocialShareActivity;

import java.io.File;

import kotlin.io.FilesKt;

/**
 * Runs off the main thread after an item image was saved: the local pick at path is copied to the image
 * cache file of its uploaded URL, so the card and the edit dialog show it without a download. Cases 0
 * (edit) and 1 (add) do the same; errors are only logged.
 */
public class ImageCacheCopyRunnable implements Runnable {
    public final int kind;
    public final SocialShareActivity activity;
    public final String url;
    public final String path;

    public ImageCacheCopyRunnable(SocialShareActivity activity, String url, String path, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.url = url;
        this.path = path;
    }

    @Override
    public final void run() {
        try {
            File source = new File(path);
            if (!source.exists()) {
                // A missing local file is skipped silently. Only exceptions during the copy are
                // logged.
                return;
            }
            // Keyed by the uploaded URL. This is the same lookup the edit dialog uses when it
            // prefers a cached file over the URL.
            File target = activity.getImageCacheFile(url);
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // Overwrite is true, so re-saving an item replaces the cached image.
            FilesKt.copyTo(source, target, true, 8192);
        } catch (Exception e) {
            // kind is only logged; it does not change what is copied.
            Log.w("SocialShareActivity", "image cache copy failed (" + kind + ")", e);
        }
    }
}
