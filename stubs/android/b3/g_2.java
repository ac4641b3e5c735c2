// Stand-in under the made-up name the decompiled code uses for kotlin.text.StringsKt (s0 = isBlank, B0 = split, D0 = substringAfterLast, I0 = trim); hands on to it.
package b3;

import java.util.List;
import kotlin.text.StringsKt;

public final class g_2 {
    private g_2() {
    }

    /** StringsKt.isBlank */
    public static boolean s0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** StringsKt.split(text, delimiters, ignoreCase = false, limit = 0) */
    public static List<String> B0(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** StringsKt.substringAfterLast */
    public static String D0(String text, char delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfterLast(text, delimiter, missingDelimiterValue);
    }

    /** StringsKt.trim */
    public static CharSequence I0(CharSequence text) {
        return StringsKt.trim(text);
    }
}
