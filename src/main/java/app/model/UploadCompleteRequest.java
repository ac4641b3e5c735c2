/*
 * Request body marking the upload of one file as complete, identified and compared by file_id
 * only.
 */
package app.model;

/**
 * UploadCompleteRequest - 完成上傳請求
 */
public final class UploadCompleteRequest {
    private final int file_id;

    public UploadCompleteRequest(int file_id) {
        // Any int is accepted, including 0 or negatives; nothing here checks the id.
        this.file_id = file_id;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UploadCompleteRequest)) return false;
        UploadCompleteRequest that = (UploadCompleteRequest) other;
        return this.file_id == that.file_id;
    }

    @Override
    public final int hashCode() {
        // The hash is the id itself, so equal ids give equal hashes, matching equals.
        return Integer.hashCode(this.file_id);
    }

    @Override
    public final String toString() {
        return "UploadCompleteRequest(file_id=" + this.file_id + ")";
    }
}
