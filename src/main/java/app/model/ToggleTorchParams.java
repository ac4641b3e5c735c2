/*
 * Carries the torch mode. The companion reads it from JSON, and toMap writes it out as a one-entry
 * map. Every fallback path uses the mode string toggle.
 */
package app.model;

import kotlin.collections.MapsKt;
import java.util.Map;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import java.util.Objects;

public final class ToggleTorchParams {
    private final String mode;

    public static final Companion Companion = new Companion(0);

    public ToggleTorchParams() {
        this(0);
    }

    public final String getMode() {
        return mode;
    }

    /**
     * The int is not read. This yields mode toggle, the value fromJson also returns for null,
     * blank or unparsable input.
     */
    public ToggleTorchParams(int ignored) {
        this("toggle");
    }

    /**
     * There is no null check, so mode may be null. equals and hashCode accept that, and a null
     * mode hashes to 0.
     */
    public ToggleTorchParams(String mode) {
        this.mode = mode;
    }

    /**
     * One entry under key mode, holding the field as stored.
     */
    public final Map toMap() {
        String mode = this.mode;
        Map map = MapsKt.mapOf(new Pair("mode", mode));
        return map;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ToggleTorchParams)) return false;
        ToggleTorchParams other = (ToggleTorchParams) obj;
        if (!Intrinsics.areEqual(mode, other.mode)) return false;
        return true;
    }

    public final int hashCode() {
        return Objects.hashCode(mode);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ToggleTorchParams(mode=");
        sb.append(mode);
        sb.append(")");
        return sb.toString();
    }

    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(int ignored) {
        }

        /**
         * Non-blank input returns Gson's result as is, so the mode can be any string the JSON
         * holds. Only null, blank or unparsable text falls back to toggle.
         */
        public static ToggleTorchParams fromJson(String json) {
            if (json != null) {
                boolean blank = StringsKt.isBlank(json);
                if (!blank) {
                    try {
                        return GsonHolder.getGson().fromJson(json, ToggleTorchParams.class);
                    } catch (Exception e) {
                        return new ToggleTorchParams(0);
                    }
                }
            }
            return new ToggleTorchParams("toggle");
        }

    }
}
