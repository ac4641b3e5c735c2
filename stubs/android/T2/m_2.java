// Stand-in under the made-up name the decompiled code uses for kotlin.jvm.internal.Ref.ObjectRef (a = element). The
// real class is final, so this is a holder of its own.
package T2;

public final class m_2 {
    public Object a;

    public m_2() {
    }
}
