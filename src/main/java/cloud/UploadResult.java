package cloud;

import app.cloud.Success;

/**
 * A finished item media upload as the item dialog reads it: the stored file's id and URL.
 */
public final class UploadResult {
    public final int fileId;
    public final String fileUrl;

    public UploadResult(Success success) {
        this.fileId = success.fileId;
        this.fileUrl = success.storageUrl;
    }
}
