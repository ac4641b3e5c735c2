// Stand-in under the made-up name the decompiled code uses for kotlin.collections.CollectionsKt (sortedWith); hands on to it.
package app.collections;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** A sorted copy (CollectionsKt.sortedWith). */
    public static <T> List<T> sortedWith(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }
}
