/*
 * Request body naming the file whose upload is cancelled, compared by file_id alone.
 */
package app.model;

/**
 * UploadCancelRequest - 取消上傳請求
 */
public final class UploadCancelRequest {
    private final int file_id;

    public UploadCancelRequest(int file_id) {
        this.file_id = file_id;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UploadCancelRequest)) return false;
        UploadCancelRequest that = (UploadCancelRequest) other;
        return this.file_id == that.file_id;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so file_id 42 hashes to 42.
        return Integer.hashCode(this.file_id);
    }

    @Override
    public final String toString() {
        return "UploadCancelRequest(file_id=" + this.file_id + ")";
    }
}
