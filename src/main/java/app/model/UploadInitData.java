/*
 * Holds what starting an upload returns: the assigned file id, the URL and method for the upload,
 * an expiry and an optional parent id. Nothing in the class assigns the fields, so they are filled
 * reflectively. Only the id and the URL have getters, while equals, hashCode and toString use all
 * five fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * UploadInitData - 上傳初始化資料
 */
public final class UploadInitData {
    private int file_id;
    
    private String upload_url;
    
    private String upload_method;
    
    private int expires_in;
    
    /**
     * Boxed so it can be null when absent, unlike the int fields, which default to 0.
     */
    private Integer parent_id;
    
    public final int getFileId() {
        return this.file_id;
    }

    public final String getUploadUrl() {
        return this.upload_url;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UploadInitData)) return false;
        UploadInitData that = (UploadInitData) other;
        if (this.file_id != that.file_id) return false;
        if (!Intrinsics.areEqual(this.upload_url, that.upload_url)) return false;
        if (!Intrinsics.areEqual(this.upload_method, that.upload_method)) return false;
        if (this.expires_in != that.expires_in) return false;
        if (!Intrinsics.areEqual(this.parent_id, that.parent_id)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.file_id);
        // upload_url and upload_method are hashed without a null guard, so hashCode needs both
        // present; parent_id alone is guarded.
        result = result * 31 + this.upload_url.hashCode();
        result = result * 31 + this.upload_method.hashCode();
        result = result * 31 + Integer.hashCode(this.expires_in);
        result = result * 31 + (this.parent_id == null ? 0 : this.parent_id.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "UploadInitData(file_id=" + this.file_id + ", upload_url=" + this.upload_url + ", upload_method=" + this.upload_method + ", expires_in=" + this.expires_in + ", parent_id=" + this.parent_id + ")";
    }
}
