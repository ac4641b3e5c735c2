/*
 * Holds a launch mode and a time string, defaulting to mode "immediate" and an empty time, with
 * equals, hashCode and toString based on both values.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class LaunchUiMeta {

    private final String mode;

    private final String time;

    /**
     * The no-argument and int constructors both resolve to ("immediate", ""); the int value is
     * unused.
     */
    public LaunchUiMeta() {
        this(0);
    }

    public LaunchUiMeta(int ignored) {
        this("immediate", "");
    }

    public final String getMode() {
        return this.mode;
    }

    public final String getTime() {
        return this.time;
    }

    /**
     * Accepts either value as given, without null checks.
     */
    public LaunchUiMeta(String mode, String time) {
        this.mode = mode;
        this.time = time;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LaunchUiMeta)) {
            return false;
        }
        LaunchUiMeta launchUiMeta = (LaunchUiMeta) obj;
        if (!Intrinsics.areEqual(this.mode, launchUiMeta.mode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.time, launchUiMeta.time)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.time.hashCode() + (this.mode.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "LaunchUiMeta(mode=" + this.mode + ", time=" + this.time + ")";
    }
}
