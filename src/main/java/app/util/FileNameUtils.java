package app.util;

/**
 * Small shared pieces of the models' toString/hashCode bodies (string building and the
 * {@code (hash + field.hashCode()) * 31} step), plus two name builders.
 */
public final class FileNameUtils {

    private FileNameUtils() {
    }

    // ===== hashCode steps: (hash + hash of the field) * multiplier =====

    public static int hashString(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int mixStringHash(int hash, int multiplier, String value) {
        return hashString(hash, multiplier, value);
    }

    public static int appendStringHash(int hash, int multiplier, String value) {
        return hashString(hash, multiplier, value);
    }

    public static int combineStringHash(int hash, int multiplier, String value) {
        return hashString(hash, multiplier, value);
    }

    public static int hashInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static int mixIntHash(int value, int hash, int multiplier) {
        return hashInt(value, hash, multiplier);
    }

    public static int appendIntHash(int value, int hash, int multiplier) {
        return hashInt(value, hash, multiplier);
    }

    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int mixBooleanHash(int hash, int multiplier, boolean value) {
        return hashBoolean(hash, multiplier, value);
    }

    public static int appendBoolHash(int hash, int multiplier, boolean value) {
        return hashBoolean(hash, multiplier, value);
    }

    public static int combineBooleanHash(int hash, int multiplier, boolean value) {
        return hashBoolean(hash, multiplier, value);
    }

    public static int f(int hash, int multiplier, boolean value) {
        return hashBoolean(hash, multiplier, value);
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

    public static void appendParts(StringBuilder sb, String a, String b, String c, String d) {
        appendAll(sb, a, b, c, d);
    }

    public static String appendAndBuild(StringBuilder sb, String value, String end) {
        sb.append(value).append(end);
        return sb.toString();
    }

    public static String appendEnd(StringBuilder sb, String value, String end) {
        return appendAndBuild(sb, value, end);
    }

    public static String concat(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatParts(String prefix, String value, String suffix) {
        return concat(prefix, value, suffix);
    }

    public static String wrap(String prefix, String value, String suffix) {
        return concat(prefix, value, suffix);
    }

    public static String concatInt(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String join(String a, String b) {
        return a + b;
    }

    public static String l(String a, String b) {
        return join(a, b);
    }

    public static String j(String prefix, int value) {
        return prefix + value;
    }

    public static String generateName(String prefix, long value) {
        return prefix + value;
    }
}
