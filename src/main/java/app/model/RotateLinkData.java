package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * Share link returned after a rotation; the JSON keys are mapped through SerializedName.
 */
public final class RotateLinkData {
    @SerializedName("new_share_url")
    private String newShareUrl;
    @SerializedName("new_share_url_code")
    private String newShareUrlCode;

    public final String getNewShareUrl() {
        return this.newShareUrl;
    }

    public final String getNewShareUrlCode() {
        return this.newShareUrlCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RotateLinkData)) {
            return false;
        }
        RotateLinkData o = (RotateLinkData) obj;
        if (!Intrinsics.areEqual(this.newShareUrl, o.newShareUrl)) {
            return false;
        }
        return Intrinsics.areEqual(this.newShareUrlCode, o.newShareUrlCode);
    }

    /**
     * Throws NullPointerException if either field is null, although equals accepts nulls through
     * areEqual.
     */
    @Override
    public final int hashCode() {
        // With 31 as the multiplier, the hash is url.hashCode() * 31 + code.hashCode().
        return this.newShareUrlCode.hashCode() + (this.newShareUrl.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "RotateLinkData(newShareUrl=" + this.newShareUrl + ", newShareUrlCode=" + this.newShareUrlCode + ")";
    }
}
