package app.collections;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Collection helpers under the names the decompiled code calls Kotlin's by.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** A sorted copy (CollectionsKt.sortedWith). */
    public static <T> List<T> sortedWith(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }
}
