/*
 * Finishes an upload step, chosen by kind. Kind 0 receives the final avatar URL and starts a
 * background thread running AvatarCacheCopy with the destination file. Any other kind receives a
 * Success result: it stores the file id and storage URL in the activity's pending upload fields,
 * marks the upload done, copies the uploaded local file into the video cache for video types, and
 * then posts MediaUploadedRunnable to the UI thread.
 */
package app.social.share;

import android.util.Log;

import app.cloud.Success;

import com.obnonix.app.R;
import com.obnonix.app.ui.social.SocialShareActivity;

import java.io.File;
import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;

public final class ShareUploadCallback implements Function1 {
    public final int kind;
    public final SocialShareActivity activity;
    public final File destinationFile;

    public ShareUploadCallback(SocialShareActivity activity, File destinationFile, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.destinationFile = destinationFile;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        File destinationFile = this.destinationFile;
        SocialShareActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                String finalAvatarUrl = (String) obj;
                new Thread(new AvatarCacheCopy(activity, finalAvatarUrl, destinationFile, 3)).start();
                return unit;
            }
            default: {
                Success upload = (Success) obj;
                // SubmitClickListener reads these three fields; uploadDone is what makes
                // uploadedFileId count as a fresh upload.
                activity.uploadedFileId = upload.fileId;
                String fileUrl = upload.storageUrl;
                activity.mediaUrl = fileUrl;
                activity.uploadDone = true;
                Log.d("SocialShareActivity", activity.getString(R.string.share_upload_success_log, fileUrl));
                // Keep a cached copy of the uploaded video under its remote URL
                if (SocialShareActivity.isVideoType(activity.getCurrentType())) {
                    String absolutePath = destinationFile.getAbsolutePath();
                    try {
                        File file = new File(absolutePath);
                        if (file.exists()) {
                            File videoCacheFile = activity.getVideoCacheFile(fileUrl);
                            // Parent folders are created first because copyTo writes directly to
                            // the target path.
                            if (!videoCacheFile.getParentFile().exists()) {
                                videoCacheFile.getParentFile().mkdirs();
                            }
                            // With overwrite false, copyTo throws when a cache file already exists
                            // for this URL; that and any I/O error are only logged, and the upload
                            // still counts as done.
                            FilesKt.copyTo(file, videoCacheFile, false, 8192);
                        }
                    } catch (Exception e) {
                        Log.w("SocialShareActivity", activity.getString(R.string.share_video_cache_file_copy_failed, e.getMessage()));
                    }
                }
                // The UI follow-up is posted only after the upload fields above are set, so it
                // sees the new URL.
                activity.runOnUiThread(new MediaUploadedRunnable(activity, destinationFile, 4));
                return unit;
            }
        }
    }
}
