/*
 * Value object for one contact entry made of a type, a value and a label, any of which may be
 * null. Equality, hashing and the text form all cover the three strings.
 */
package app.model;

import app.util.ModelHelpers;
import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

public final class ContactItem {
    private String type;
    private String value;
    private String label;

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ContactItem)) return false;
        ContactItem other = (ContactItem) obj;
        if (!Intrinsics.areEqual(type, other.type)) return false;
        if (!Intrinsics.areEqual(value, other.value)) return false;
        if (!Intrinsics.areEqual(label, other.label)) return false;
        return true;
    }

    /**
     * Null-safe: Objects.hashCode turns a null type or label into 0, and the label hash is added
     * last with no further multiply.
     */
    public final int hashCode() {
        return Objects.hashCode(this.label) + ModelHelpers.hashString(Objects.hashCode(this.type) * 31, 31, this.value);
    }

    public final String toString() {
        String type = this.type;
        String value = this.value;
        String label = this.label;
        StringBuilder sb = new StringBuilder("ContactItem(type=");
        sb.append(type);
        sb.append(", value=");
        sb.append(value);
        sb.append(", label=");
        return ModelHelpers.appendAndBuild(sb, label, ")");
    }
}
