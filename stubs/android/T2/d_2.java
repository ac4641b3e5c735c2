// Stand-in under the made-up name the decompiled code uses for kotlin.reflect.KClass (b = getQualifiedName); hands on to it.
package T2;

import kotlin.reflect.KClass;

public final class d_2 {
    public final KClass<?> kClass;

    public d_2(KClass<?> kClass) {
        this.kClass = kClass;
    }

    /** getQualifiedName */
    public String b() {
        return kClass.getQualifiedName();
    }
}
