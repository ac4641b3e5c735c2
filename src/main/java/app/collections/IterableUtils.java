package app.collections;

import kotlin.collections.CollectionsKt;

/**
 * Iterable helpers under the names the decompiled code calls Kotlin's by.
 */
public final class IterableUtils {
    private IterableUtils() {
    }

    /** The size of a collection, else 10 (CollectionsKt.collectionSizeOrDefault). */
    public static int sizeOrDefault(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
