/*
 * Holds a share URL and a share URL code read from JSON. @SerializedName binds the keys
 * new_share_url and new_share_url_code to the camel-case fields, so renaming the fields does not
 * change the JSON shape.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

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
        // Both fields go through areEqual, so an object whose JSON lacked a key, which leaves that
        // field null, still equals another object that also lacks it.
        if (!Intrinsics.areEqual(this.newShareUrl, o.newShareUrl)) {
            return false;
        }
        return Intrinsics.areEqual(this.newShareUrlCode, o.newShareUrlCode);
    }

    /**
     * A null field hashes as 0, as equals accepts nulls through
     * areEqual.
     */
    @Override
    public final int hashCode() {
        return Objects.hashCode(this.newShareUrlCode) + (Objects.hashCode(this.newShareUrl) * 31);
    }

    @Override
    public final String toString() {
        return "RotateLinkData(newShareUrl=" + this.newShareUrl + ", newShareUrlCode=" + this.newShareUrlCode + ")";
    }
}
