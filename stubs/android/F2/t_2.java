// Stand-in under the made-up name the decompiled code uses for kotlin.collections.EmptyList (a = the empty list); hands on to CollectionsKt.emptyList().
package F2;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class t_2 {
    public static final List a = CollectionsKt.emptyList();

    private t_2() {
    }
}
