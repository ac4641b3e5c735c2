// Stand-in under the made-up name the decompiled code uses for kotlin.text.StringsKt (b0 = toIntOrNull); hands on to it.
package b3;

import kotlin.text.StringsKt;

public final class n_2 {
    private n_2() {
    }

    /** StringsKt.toIntOrNull */
    public static Integer b0(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
