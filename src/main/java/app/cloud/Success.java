/*
 * Successful share outcome holding the stored file's id and its storage URL, compared and hashed
 * on both.
 */
package app.cloud;

import kotlin.jvm.internal.Intrinsics;

public final class Success extends ShareResult {
    public final int fileId;
    public final String storageUrl;

    /**
     * The URL comes first and the id second, the reverse of the order in which toString shows
     * them.
     */
    public Success(String storageUrl, int fileId) {
        super();
        Intrinsics.checkNotNullParameter(storageUrl, "storageUrl");
        this.fileId = fileId;
        this.storageUrl = storageUrl;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Success)) return false;
        Success success = (Success) other;
        return this.fileId == success.fileId && Intrinsics.areEqual(this.storageUrl, success.storageUrl);
    }

    public final int hashCode() {
        // Computes 31 * hash(fileId) + hash(storageUrl); the constructor rejects a null URL, so
        // this cannot throw.
        return this.storageUrl.hashCode() + Integer.hashCode(this.fileId) * 31;
    }

    public final String toString() {
        return "Success(fileId=" + this.fileId + ", storageUrl=" + this.storageUrl + ")";
    }
}
