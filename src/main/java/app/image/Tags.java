/*
 * Value wrapper around a map of tags, whose equality, hash and text all come from that map, so two
 * Tags with equal maps are equal. EMPTY is a shared instance over an empty map.
 */
package app.image;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class Tags {
    public static final Tags EMPTY = new Tags(MapsKt.emptyMap());
    public final Map tags;

    public Tags(Map map) {
        this.tags = map;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Tags) && Intrinsics.areEqual(this.tags, ((Tags) obj).tags);
    }

    public int hashCode() {
        return this.tags.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Tags(tags=");
        sb.append(this.tags);
        sb.append(')');
        return sb.toString();
    }
}
