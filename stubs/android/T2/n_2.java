// Stand-in under the made-up name the decompiled code uses for kotlin.jvm.internal.Reflection (a = getOrCreateKotlinClass); hands on to it.
package T2;

import kotlin.jvm.internal.Reflection;

public final class n_2 {
    private n_2() {
    }

    /** Reflection.getOrCreateKotlinClass */
    public static d_2 a(Class<?> javaClass) {
        return new d_2(Reflection.getOrCreateKotlinClass(javaClass));
    }
}
