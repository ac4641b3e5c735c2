/*
 * Text given as a literal string rather than a resource, compared and hashed by its value alone;
 * ResourceText.resolve returns that value unchanged.
 */
package app.cloud;

import kotlin.jvm.internal.Intrinsics;
import app.util.ModelHelpers;

public final class DynamicString extends ResourceText {
    public final String value;

    public DynamicString(String value) {
        super();
        this.value = value;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DynamicString)) return false;
        return Intrinsics.areEqual(this.value, ((DynamicString) other).value);
    }

    public final int hashCode() {
        // A null value makes this throw, although equals would treat two null values as equal.
        return this.value.hashCode();
    }

    public final String toString() {
        return ModelHelpers.appendAndBuild(new StringBuilder("DynamicString(value="), this.value, ")");
    }
}
