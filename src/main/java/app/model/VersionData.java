/*
 * Describes an available app version: a display name, a numeric version code, a download URL and a
 * file size. The values are read through getters, and equals, hashCode and toString are based on
 * all four.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import app.util.ModelHelpers;

public final class VersionData {

    private String download_url;

    private long file_size;

    private int version_code;

    private String version_name;

    public final String getDownloadUrl() {
        return this.download_url;
    }

    public final long getFileSize() {
        return this.file_size;
    }

    public final int getVersionCode() {
        return this.version_code;
    }

    public final String getVersionName() {
        return this.version_name;
    }

    /**
     * Compares name, code, URL and size, using null-tolerant checks for the two strings and direct
     * comparison for the two numbers.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VersionData)) {
            return false;
        }
        VersionData versionData = (VersionData) obj;
        if (!Intrinsics.areEqual(this.version_name, versionData.version_name)) {
            return false;
        }
        if (this.version_code != versionData.version_code) {
            return false;
        }
        if (!Intrinsics.areEqual(this.download_url, versionData.download_url)) {
            return false;
        }
        if (this.file_size != versionData.file_size) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Chains version_name, version_code and download_url through the ModelHelpers hashing
        // helpers with multiplier 31, then adds Long.hashCode of file_size. This covers the same
        // four fields that equals compares.
        return Long.hashCode(this.file_size) + ModelHelpers.hashString(ModelHelpers.hashInt(this.version_code, this.version_name.hashCode() * 31, 31), 31, this.download_url);
    }

    @Override
    public final String toString() {
        return "VersionData(version_name=" + this.version_name + ", version_code=" + this.version_code + ", download_url="
                + this.download_url + ", file_size=" + this.file_size + ")";
    }
}
