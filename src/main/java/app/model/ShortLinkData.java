/*
 * Holds one short URL string read from JSON. Value equality, hashing and toString are all based on
 * that single field, and toString prints it under the label short_url.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import app.util.ModelHelpers;

public final class ShortLinkData {
    private String short_url;

    public final String getShortUrl() {
        return short_url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShortLinkData)) {
            return false;
        }
        ShortLinkData o = (ShortLinkData) obj;
        return Intrinsics.areEqual(this.short_url, o.short_url);
    }

    @Override
    public final int hashCode() {
        return this.short_url.hashCode();
    }

    @Override
    public final String toString() {
        return ModelHelpers.concat("ShortLinkData(short_url=", this.short_url, ")");
    }
}
