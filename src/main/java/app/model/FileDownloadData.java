/*
 * Carries a file's download link, name and expiry as read from a response. Nothing in the class
 * assigns the fields, so they are set reflectively and stay null or 0 when absent. equals and
 * hashCode cover all three fields, including expires_in, which has no getter.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * FileDownloadData - 檔案下載資料
 */
public final class FileDownloadData {
    private String download_url;
    
    private String file_name;
    
    /**
     * Stays 0 when the source has no expires_in value.
     */
    private int expires_in;
    
    public final String getDownloadUrl() {
        return this.download_url;
    }

    public final String getFileName() {
        return this.file_name;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FileDownloadData)) return false;
        FileDownloadData that = (FileDownloadData) other;
        if (!Intrinsics.areEqual(this.download_url, that.download_url)) return false;
        if (!Intrinsics.areEqual(this.file_name, that.file_name)) return false;
        if (this.expires_in != that.expires_in) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A field that Gson left null hashes as 0, as equals tolerates nulls.
        int result = this.download_url == null ? 0 : this.download_url.hashCode();
        result = result * 31 + (this.file_name == null ? 0 : this.file_name.hashCode());
        // Integer.hashCode returns the value itself, so expires_in 60 adds 60 to the shifted sum.
        result = result * 31 + Integer.hashCode(this.expires_in);
        return result;
    }

    @Override
    public final String toString() {
        return "FileDownloadData(download_url=" + this.download_url + ", file_name=" + this.file_name + ", expires_in=" + this.expires_in + ")";
    }
}
