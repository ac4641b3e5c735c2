// Stand-in under the made-up name the decompiled code uses for kotlin.Pair (final, so a pair of its own with the fields the code reads: a = first, b = second).
package E2;

public final class f_2 {
    public final Object a;
    public final Object b;

    public f_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }

}
