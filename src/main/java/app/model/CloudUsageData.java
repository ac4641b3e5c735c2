/*
 * Holds storage figures (quota, used and free, all longs) and file and folder counts, and gives
 * them value semantics: equals and hashCode both cover all five fields in declaration order, and
 * toString lists them in that order. Only the quota and the used amount have getters, and the
 * class has no constructor or setter that assigns any field.
 */
package app.model;

import app.util.ModelHelpers;

public final class CloudUsageData {
    private long storage_quota;
    private long storage_used;
    private long storage_free;
    private int file_count;
    private int folder_count;

    public final long getStorageQuota() {
        return storage_quota;
    }

    public final long getStorageUsed() {
        return storage_used;
    }

    /**
     * Compares the five primitive fields one by one. Any other type, including null, fails the
     * instanceof check and returns false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CloudUsageData)) return false;
        CloudUsageData other = (CloudUsageData) obj;
        if (storage_quota != other.storage_quota) return false;
        if (storage_used != other.storage_used) return false;
        if (storage_free != other.storage_free) return false;
        if (file_count != other.file_count) return false;
        if (folder_count != other.folder_count) return false;
        return true;
    }

    /**
     * Chains each field into a running hash with multiplier 31, in the same field order equals
     * checks, so equal instances always hash alike. The folder count is added last with no
     * multiply after it.
     */
    public final int hashCode() {
        int hash = Long.hashCode(storage_quota) * 31;
        hash = (hash + Long.hashCode(storage_used)) * 31;
        hash = (hash + Long.hashCode(storage_free)) * 31;
        hash = ModelHelpers.hashInt(file_count, hash, 31);
        return Integer.hashCode(folder_count) + hash;
    }

    public final String toString() {
        long storageQuota = storage_quota;
        long storageUsed = storage_used;
        long storageFree = storage_free;
        int fileCount = file_count;
        int folderCount = folder_count;
        StringBuilder sb = new StringBuilder("CloudUsageData(storage_quota=");
        sb.append(storageQuota);
        sb.append(", storage_used=");
        sb.append(storageUsed);
        sb.append(", storage_free=");
        sb.append(storageFree);
        sb.append(", file_count=");
        sb.append(fileCount);
        sb.append(", folder_count=");
        sb.append(folderCount);
        sb.append(")");
        return sb.toString();
    }
}
