// Stand-in under the made-up name the decompiled code uses for kotlin.jvm.internal.Ref.ObjectRef. The real class is final, so this holder keeps the value in field a
// until ref() hands the callers a real Ref.ObjectRef; from then on that shared ObjectRef holds the value.
package T2;

import kotlin.jvm.internal.Ref;

public final class m_2 {
    public Object a;
    private Ref.ObjectRef<Object> ref;

    public m_2() {
    }

    /** The real ObjectRef behind this holder, made once with the value of a. */
    public Ref.ObjectRef<Object> ref() {
        if (ref == null) {
            ref = new Ref.ObjectRef<>();
            ref.element = a;
        }
        return ref;
    }
}
