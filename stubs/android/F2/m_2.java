// Stand-in under the made-up name the decompiled code uses for kotlin.collections.CollectionsKt (b0 = collectionSizeOrDefault with default 10); hands on to it.
package F2;

import kotlin.collections.CollectionsKt;

public final class m_2 {
    private m_2() {
    }

    /** CollectionsKt.collectionSizeOrDefault(iterable, 10) */
    public static int b0(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
