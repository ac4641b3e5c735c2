/*
 * Static int and string steps that model classes chain to build their hashCode and toString
 * results; the class holds no state and cannot be instantiated. Each hash step adds a field's hash
 * to the running value and then multiplies, so a caller feeds each returned int into the next
 * step.
 */
package app.util;

/**
 * Small shared pieces of the models' toString/hashCode bodies (string building and the
 * {@code (hash + field.hashCode()) * 31} step), plus two name builders.
 */
public final class ModelHelpers {

    private ModelHelpers() {
    }

    // ===== hashCode steps: (hash + hash of the field) * multiplier =====

    public static int hashString(int hash, int multiplier, String value) {
        // A null string counts as 0; with hash 0 and multiplier 31, "a" gives (0 + 97) * 31 =
        // 3007. Overflow wraps as plain int arithmetic, with no error.
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /**
     * Unlike the other two hash steps, the field value comes first here and the running hash
     * second.
     */
    public static int hashInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    // ===== toString pieces =====

    public static StringBuilder newBuilder(String a, String b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b).append(c).append(d).append(e);
        return sb;
    }

    public static void appendAll(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }

    public static String appendAndBuild(StringBuilder sb, String value, String end) {
        sb.append(value).append(end);
        return sb.toString();
    }

    public static String concat(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatInt(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String join(String a, String b) {
        return a + b;
    }

    public static String generateName(String prefix, long value) {
        return prefix + value;
    }
}
