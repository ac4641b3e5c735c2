/*
 * A list entry for one selectable item type, wrapping its type info.
 */
package app.social.share;

import kotlin.jvm.internal.Intrinsics;

public final class TypeItem extends ShareListItem {
    public final ItemTypeInfo type;

    public TypeItem(ItemTypeInfo type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeItem)) {
            return false;
        }
        TypeItem other = (TypeItem) obj;
        // The type is compared by reference; identical references have identical hash codes, so
        // hashCode stays consistent with this.
        return this.type == other.type;
    }

    public final int hashCode() {
        return this.type.hashCode();
    }

    public final String toString() {
        return "TypeItem(type=" + this.type + ")";
    }
}
