// Stand-in under the made-up name the decompiled code uses for kotlin.Unit (a = Unit.INSTANCE). Unit is a final object, so this is a marker of its own that the
// decompiled callbacks return where Unit is returned and not read.
package E2;

public final class k_2 {
    public static final k_2 a = new k_2();

    private k_2() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
