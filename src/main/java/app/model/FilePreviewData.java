/*
 * Carries a preview link, file name, file type and expiry read from a response. No constructor or
 * setter in the class assigns the fields, so they arrive reflectively and stay null or 0 when
 * missing. Only the link and the type have getters, but equals, hashCode and toString use all four
 * fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class FilePreviewData {
    private String preview_url;
    
    private String file_name;
    
    private String file_type;
    
    /**
     * Zero when absent; it takes part in equals, so two previews that differ only in expiry are
     * unequal.
     */
    private int expires_in;
    
    public final String getPreviewUrl() {
        return this.preview_url;
    }

    public final String getFileType() {
        return this.file_type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FilePreviewData)) return false;
        FilePreviewData that = (FilePreviewData) other;
        if (!Intrinsics.areEqual(this.preview_url, that.preview_url)) return false;
        if (!Intrinsics.areEqual(this.file_name, that.file_name)) return false;
        if (!Intrinsics.areEqual(this.file_type, that.file_type)) return false;
        if (this.expires_in != that.expires_in) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A field that Gson left null hashes as 0, as equals tolerates nulls.
        int result = this.preview_url == null ? 0 : this.preview_url.hashCode();
        result = result * 31 + (this.file_name == null ? 0 : this.file_name.hashCode());
        // file_type may be absent as well.
        result = result * 31 + (this.file_type == null ? 0 : this.file_type.hashCode());
        // Folded in last; with every string field null the result is just expires_in, e.g. 30 for
        // expires_in 30.
        result = result * 31 + Integer.hashCode(this.expires_in);
        return result;
    }

    @Override
    public final String toString() {
        return "FilePreviewData(preview_url=" + this.preview_url + ", file_name=" + this.file_name + ", file_type=" + this.file_type + ", expires_in=" + this.expires_in + ")";
    }
}
