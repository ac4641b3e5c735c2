/*
 * Holds the file id, storage URL and size reported once an upload completes. Nothing in the class
 * assigns the fields, so they are filled reflectively.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * UploadCompleteData - 上傳完成資料
 */
public final class UploadCompleteData {
    private int file_id;
    
    private String storage_url;
    
    private long file_size;
    
    public final int getFileId() {
        return this.file_id;
    }

    public final String getStorageUrl() {
        return this.storage_url;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UploadCompleteData)) return false;
        UploadCompleteData that = (UploadCompleteData) other;
        if (this.file_id != that.file_id) return false;
        if (!Intrinsics.areEqual(this.storage_url, that.storage_url)) return false;
        if (this.file_size != that.file_size) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.file_id);
        // storage_url is dereferenced without a null guard, so hashCode needs it set, while equals
        // accepts nulls.
        result = result * 31 + this.storage_url.hashCode();
        // Long.hashCode XORs the high and low 32 bits, so a size below 2^32, such as 2048, adds
        // 2048.
        result = result * 31 + Long.hashCode(this.file_size);
        return result;
    }

    @Override
    public final String toString() {
        return "UploadCompleteData(file_id=" + this.file_id + ", storage_url=" + this.storage_url + ", file_size=" + this.file_size + ")";
    }
}
