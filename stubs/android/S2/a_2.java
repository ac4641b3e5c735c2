// Stand-in under the made-up name the decompiled code uses for kotlin.jvm.functions.Function0 (a = invoke); hands on
// to it: invoke() calls a().
package S2;

import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0<Object> {
    /** invoke */
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
