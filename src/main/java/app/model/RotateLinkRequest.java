/*
 * A request body with a single string field that Gson writes under the key group_a_func. Equality,
 * hashing and toString all rest on that field, and a null value hashes as 0.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import app.util.ModelHelpers;

public final class RotateLinkRequest {
    @SerializedName("group_a_func")
    private final String groupAFunc;

    public RotateLinkRequest(String groupAFunc) {
        this.groupAFunc = groupAFunc;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RotateLinkRequest)) {
            return false;
        }
        RotateLinkRequest o = (RotateLinkRequest) obj;
        return Intrinsics.areEqual(this.groupAFunc, o.groupAFunc);
    }

    @Override
    public final int hashCode() {
        return this.groupAFunc == null ? 0 : this.groupAFunc.hashCode();
    }

    @Override
    public final String toString() {
        // The text uses the field name groupAFunc, not the JSON key.
        return ModelHelpers.concat("RotateLinkRequest(groupAFunc=", this.groupAFunc, ")");
    }
}
