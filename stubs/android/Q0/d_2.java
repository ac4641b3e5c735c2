// Stand-in under the made-up name the decompiled code uses for the string-concatenation helper that Kotlin string templates compile to; hands on to String.concat.
package Q0;

public final class d_2 {
    private d_2() {
    }

    /** text followed by the number, e.g. ("ring", 3) -> "ring3" */
    public static String j(String text, int value) {
        return text.concat(String.valueOf(value));
    }
}
