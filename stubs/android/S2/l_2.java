// Stand-in under the made-up name the decompiled code uses for kotlin.jvm.functions.Function1 (j = invoke); hands on to it: invoke(x) calls j(x).
package S2;

import kotlin.jvm.functions.Function1;

public interface l_2 extends Function1<Object, Object> {
    /** invoke */
    Object j(Object value);

    @Override
    default Object invoke(Object value) {
        return j(value);
    }
}
