// Stand-in under the made-up name the decompiled code uses for kotlin.collections.CollectionsKt (i0 = getOrNull, s0 = toList, t0 = toMutableList); hands on to it.
package F2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class k_2 {
    private k_2() {
    }

    /** CollectionsKt.getOrNull */
    public static <T> T i0(List<? extends T> list, int index) {
        return CollectionsKt.getOrNull(list, index);
    }

    /** CollectionsKt.toMutableList (an ArrayList) */
    public static <T> ArrayList<T> t0(Collection<? extends T> collection) {
        List<T> list = CollectionsKt.toMutableList(collection);
        return list instanceof ArrayList ? (ArrayList<T>) list : new ArrayList<>(list);
    }

    /** CollectionsKt.toList */
    public static <T> List<T> s0(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }
}
