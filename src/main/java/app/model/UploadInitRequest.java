/*
 * Request body that starts an upload, giving an optional parent id, the file name, size and type,
 * and an optional module. All fields are final and set once by the constructor, and equals and
 * hashCode cover every one of them.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * UploadInitRequest - 初始化上傳請求
 */
public final class UploadInitRequest {
    private final Integer parent_id;
    
    private final String file_name;
    
    private final long file_size;
    
    private final String file_type;
    
    private final String module;

    /**
     * No argument is checked; hashCode later dereferences file_name and file_type, so those two
     * need non-null values, while parent_id and module may be null.
     */
    public UploadInitRequest(Integer parent_id, String file_name, long file_size, String file_type, String module) {
        this.parent_id = parent_id;
        this.file_name = file_name;
        this.file_size = file_size;
        this.file_type = file_type;
        this.module = module;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UploadInitRequest)) return false;
        UploadInitRequest that = (UploadInitRequest) other;
        if (!Intrinsics.areEqual(this.parent_id, that.parent_id)) return false;
        if (!Intrinsics.areEqual(this.file_name, that.file_name)) return false;
        if (this.file_size != that.file_size) return false;
        if (!Intrinsics.areEqual(this.file_type, that.file_type)) return false;
        if (!Intrinsics.areEqual(this.module, that.module)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.parent_id == null ? 0 : this.parent_id.hashCode();
        result = result * 31 + this.file_name.hashCode();
        // Long.hashCode folds the high 32 bits into the low ones, so a size under 2^32 hashes to
        // itself; e.g. 1024 adds 1024.
        result = result * 31 + Long.hashCode(this.file_size);
        result = result * 31 + this.file_type.hashCode();
        result = result * 31 + (this.module == null ? 0 : this.module.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "UploadInitRequest(parent_id=" + this.parent_id + ", file_name=" + this.file_name + ", file_size=" + this.file_size + ", file_type=" + this.file_type + ", module=" + this.module + ")";
    }
}
