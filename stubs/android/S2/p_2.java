// Stand-in under the made-up name the decompiled code uses for kotlin.jvm.functions.Function2 (i = invoke); hands on to it: invoke(x, y) calls i(x, y).
package S2;

import kotlin.jvm.functions.Function2;

public interface p_2 extends Function2<Object, Object, Object> {
    /** invoke */
    Object i(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return i(first, second);
    }
}
