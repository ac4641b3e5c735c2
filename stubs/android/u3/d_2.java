// Stand-in under the made-up name the decompiled code uses for kotlin.ranges.RangesKt; hands on to it.
package u3;

import kotlin.ranges.RangesKt;

public final class d_2 {
    private d_2() {
    }

    /** RangesKt.coerceIn */
    public static int q(int value, int minimum, int maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }
}
