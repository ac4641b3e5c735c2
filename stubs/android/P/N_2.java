// Stand-in under the made-up name the decompiled code uses for androidx.core.view.ViewCompat's static view map (read and dropped by the code); hands on to nothing else.
package P;

import java.util.WeakHashMap;

public final class N_2 {
    public static final WeakHashMap a = new WeakHashMap();

    private N_2() {
    }
}
