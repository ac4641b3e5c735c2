/*
 * One entry of a cloud file listing, either a file or a folder as flagged by is_folder, with
 * parent id, name, size, type, storage URL, sort order and timestamps. Value semantics come from
 * equals, hashCode and toString over all ten fields. Getters exist only for name, size, type, id,
 * updated_at and the folder flag. parent_id, storage_url, sort_order and created_at take part only
 * in equality, hashing and printing. Nothing in the class assigns the fields, so they start as
 * null, 0 or false.
 */
package app.model;

import app.util.ModelHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class CloudFileData {
    private String created_at;
    private String file_name;
    /**
     * Boxed, so getFileSize can return null; callers must check before unboxing to a long.
     */
    private Long file_size;
    private String file_type;
    private int id;
    private boolean is_folder;
    /**
     * Null and a parent id stay distinct; null equals only null and hashes as 0.
     */
    private Integer parent_id;
    private int sort_order;
    private String storage_url;
    private String updated_at;

    public final String getFileName() {
        return this.file_name;
    }

    public final Long getFileSize() {
        return this.file_size;
    }

    public final String getFileType() {
        return this.file_type;
    }

    public final int getId() {
        return this.id;
    }

    public final String getUpdatedAt() {
        return this.updated_at;
    }

    /**
     * Checks id, parent_id, file_name, is_folder, file_size, file_type, storage_url, sort_order,
     * created_at and updated_at in that order. Object fields are compared null-safely, and the
     * method returns false at the first difference.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloudFileData)) {
            return false;
        }
        CloudFileData cloudFileData = (CloudFileData) obj;
        if (this.id != cloudFileData.id) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.parent_id, (Object) cloudFileData.parent_id)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.file_name, (Object) cloudFileData.file_name)) {
            return false;
        }
        if (this.is_folder != cloudFileData.is_folder) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.file_size, (Object) cloudFileData.file_size)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.file_type, (Object) cloudFileData.file_type)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.storage_url, (Object) cloudFileData.storage_url)) {
            return false;
        }
        if (this.sort_order != cloudFileData.sort_order) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.created_at, (Object) cloudFileData.created_at)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.updated_at, (Object) cloudFileData.updated_at);
    }

    public final boolean isFolder() {
        return this.is_folder;
    }

    /**
     * Chains the ten fields in the same order as equals, multiplying by 31 between steps. Null
     * fields add 0, so equal entries always produce equal hashes.
     */
    public int hashCode() {
        int hashCode = Integer.hashCode(this.id) * 31;
        Integer parentId = this.parent_id;
        int updatedAtHash = 0;
        int appendBoolHash = ModelHelpers.hashBoolean(ModelHelpers.hashString((hashCode + (parentId == null ? 0 : parentId.hashCode())) * 31, 31, this.file_name), 31, this.is_folder);
        Long fileSize = this.file_size;
        int fileSizeHash = (appendBoolHash + (fileSize == null ? 0 : fileSize.hashCode())) * 31;
        String fileType = this.file_type;
        int fileTypeHash = (fileSizeHash + (fileType == null ? 0 : fileType.hashCode())) * 31;
        String storageUrl = this.storage_url;
        int appendIntHash = ModelHelpers.hashInt(this.sort_order, (fileTypeHash + (storageUrl == null ? 0 : storageUrl.hashCode())) * 31, 31);
        String createdAt = this.created_at;
        int createdAtHash = (appendIntHash + (createdAt == null ? 0 : createdAt.hashCode())) * 31;
        String updatedAt = this.updated_at;
        if (updatedAt != null) {
            updatedAtHash = updatedAt.hashCode();
        }
        return createdAtHash + updatedAtHash;
    }

    public String toString() {
        int id = this.id;
        Integer parentId = this.parent_id;
        String fileName = this.file_name;
        boolean isFolder = this.is_folder;
        Long fileSize = this.file_size;
        String fileType = this.file_type;
        String storageUrl = this.storage_url;
        int sortOrder = this.sort_order;
        String createdAt = this.created_at;
        String updatedAt = this.updated_at;
        // Every field is printed, including the ones without getters; null values appear as
        // "null".
        return "CloudFileData(id=" + id + ", parent_id=" + parentId + ", file_name=" + fileName + ", is_folder=" + isFolder + ", file_size=" + fileSize + ", file_type=" + fileType + ", storage_url=" + storageUrl + ", sort_order=" + sortOrder + ", created_at=" + createdAt + ", updated_at=" + updatedAt + ")";
    }
}
