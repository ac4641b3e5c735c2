// Stand-in under the made-up name the decompiled code uses for kotlin.collections.CollectionsKt (X = listOf, Y = arrayListOf); hands on to it.
package F2;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class l_2 {
    private l_2() {
    }

    /** CollectionsKt.listOf */
    @SafeVarargs
    public static <T> List<T> X(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    /** CollectionsKt.arrayListOf */
    @SafeVarargs
    public static <T> ArrayList<T> Y(T... elements) {
        return CollectionsKt.arrayListOf(elements);
    }
}
