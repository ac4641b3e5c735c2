// Stand-in under the made-up name the decompiled code uses for kotlin.collections.CollectionsKt (sizeOrDefault =
// collectionSizeOrDefault with the default 10); hands on to it.
package app.collections;

import kotlin.collections.CollectionsKt;

public final class IterableUtils {
    private IterableUtils() {
    }

    /** The size of a collection, else 10 (CollectionsKt.collectionSizeOrDefault). */
    public static int sizeOrDefault(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
