/*
 * Immutable value holding a shared title and URL; equality, hashing and toString all use both
 * fields.
 */
package app.share;

import kotlin.jvm.internal.Intrinsics;

/**
 * Title + URL pair shared into the app.
 */
public final class SharedBookmarkPayload {
    public final String title;
    public final String url;

    public SharedBookmarkPayload(String title, String url) {
        this.title = title;
        this.url = url;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SharedBookmarkPayload)) {
            return false;
        }
        SharedBookmarkPayload other = (SharedBookmarkPayload) o;
        // areEqual treats two nulls as equal, so payloads with matching null fields compare equal.
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, other.url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For title "a" (97) and url "b" (98), the hash is 97 * 31 + 98 = 3105.
        int h = title.hashCode() * 31;
        return url.hashCode() + h;
    }

    @Override
    public final String toString() {
        return "SharedBookmarkPayload(title=" + title + ", url=" + url + ")";
    }
}
