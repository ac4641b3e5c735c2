/*
 * Carries a single vibration mode string, defaulting to "toggle". The nested parser reads it from
 * JSON through the Gson returned by GsonHolder and returns the default on null, blank or
 * unparseable input. toMap exports the mode under the key "mode".
 */
package app.model;

import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.util.ModelHelpers;
import java.util.Map;

public final class VibrateModeParams {
    private final String mode;

    public static final VibrateModeParser Companion = new VibrateModeParser(0);

    /**
     * The no-argument and int constructors both lead to mode "toggle"; the int value is unused.
     */
    public VibrateModeParams() {
        this(0);
    }

    public VibrateModeParams(int ignored) {
        this("toggle");
    }

    public VibrateModeParams(String mode) {
        this.mode = mode;
    }

    public final String getMode() {
        return this.mode;
    }

    public final Map toMap() {
        return MapsKt.mapOf(new Pair("mode", this.mode));
    }

    public static final class VibrateModeParser {
        private VibrateModeParser() {
        }

        /**
         * Blank input skips parsing, and any exception thrown while parsing is caught and replaced
         * by the default instance.
         */
        public static VibrateModeParams parse(String json) {
            if (json == null || StringsKt.isBlank(json)) {
                return new VibrateModeParams(0);
            }
            try {
                return GsonHolder.getGson().fromJson(json, VibrateModeParams.class);
            } catch (Exception e) {
                return new VibrateModeParams(0);
            }
        }

        public VibrateModeParser(int ignored) {
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VibrateModeParams)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mode, ((VibrateModeParams) obj).mode)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes only mode, matching equals, which compares only mode.
     */
    @Override
    public final int hashCode() {
        return this.mode.hashCode();
    }

    @Override
    public final String toString() {
        return ModelHelpers.concat("VibrateModeParams(mode=", this.mode, ")");
    }
}
