package app.compat;

import android.content.pm.PackageManager;

/**
 * Framework values built the way the newer APIs want them.
 */
public final class ApiCompat {
    /**
     * Only static helpers; the private constructor keeps the class from being instantiated.
     */
    private ApiCompat() {
    }

    /** No resolve flags, in the form PackageManager's API 33 queries take. */
    public static PackageManager.ResolveInfoFlags resolveInfoFlags() {
        // Zero sets no flag; the query gets the same value as a plain int flags argument of 0.
        return PackageManager.ResolveInfoFlags.of(0);
    }
}
