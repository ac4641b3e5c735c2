/*
 * Opens a media path in an external viewer through an ACTION_VIEW intent. Kind 0 treats the path
 * as video and first swaps a remote path for its local cache file when that file exists; any other
 * kind treats it as an image. A path starting with "http" in any case is parsed as a URI directly,
 * an existing local file is wrapped by the app's FileProvider, and anything else is parsed as a
 * raw URI. Failures are logged and shown as a short toast, and invoke returns Unit in every case.
 */
package app.social.share;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.obnonix.app.R;
import com.obnonix.app.ui.social.SocialShareActivity;

import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class OpenMediaTask implements Function0 {
    public final int kind;
    public final SocialShareActivity activity;
    public final String path;

    public OpenMediaTask(SocialShareActivity activity, String path, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final Object invoke() {
        Uri uri;
        Unit unit = Unit.INSTANCE;
        SocialShareActivity activity = this.activity;
        String path = this.path;
        switch (this.kind) {
            case 0:
                try {
                    // Prefer a locally cached copy of a remote video
                    if (StringsKt.startsWith(path, "http", true)) {
                        File videoCacheFile = activity.getVideoCacheFile(path);
                        if (videoCacheFile.exists()) {
                            path = videoCacheFile.getAbsolutePath();
                        }
                    }
                    // Checked again after the cache swap: when a cached file was found, path is
                    // now a local absolute path and goes to the FileProvider branch.
                    if (StringsKt.startsWith(path, "http", true)) {
                        uri = Uri.parse(path);
                    } else {
                        File file = new File(path);
                        if (file.exists()) {
                            // The authority is the package name plus ".fileprovider";
                            // getUriForFile throws for a file outside the provider's configured
                            // paths, which lands in the catch below.
                            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                        } else {
                            // A path that is neither remote nor an existing file is still handed
                            // on as a parsed URI, so a content: string reaches the viewer
                            // unchanged.
                            uri = Uri.parse(path);
                        }
                    }
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(uri, "video/*");
                    // The read grant lets the receiving app open the content URI of a private
                    // file.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // startActivity throws ActivityNotFoundException when no app handles the type;
                    // the catch turns that into a toast.
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Log.e("SocialShareActivity", activity.getString(R.string.share_video_open_error, e.getMessage()), e);
                    Toast.makeText(activity, R.string.share_video_open_failed, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                try {
                    if (StringsKt.startsWith(path, "http", true)) {
                        uri = Uri.parse(path);
                    } else {
                        File file = new File(path);
                        if (file.exists()) {
                            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                        } else {
                            uri = Uri.parse(path);
                        }
                    }
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(uri, "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Only the image intent adds FLAG_ACTIVITY_NEW_TASK; the video intent starts
                    // in the current task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Log.e("SocialShareActivity", "Failed to open image", e);
                    Toast.makeText(activity, R.string.share_image_open_failed, Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return unit;
    }
}
