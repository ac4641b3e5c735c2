/*
 * Holds a wifi mode string, "toggle" by default, which fromJson parses from JSON and toMap exposes
 * as a one-entry map under the key mode. Equality, hashing and toString all rest on the mode
 * string.
 */
package app.model;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.util.ModelHelpers;

public final class SetWifiParams {

    public static final Companion Companion = new Companion();
    private final String mode;

    public SetWifiParams() {
        this("toggle");
    }

    // Default instance with the "toggle" mode.
    public SetWifiParams(int flags) {
        this("toggle");
    }

    public SetWifiParams(String mode) {
        this.mode = mode;
    }

    public final String getMode() {
        return this.mode;
    }

    public final Map toMap() {
        return MapsKt.mapOf(new Pair("mode", this.mode));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetWifiParams)) {
            return false;
        }
        SetWifiParams o = (SetWifiParams) obj;
        return Intrinsics.areEqual(this.mode, o.mode);
    }

    @Override
    public final int hashCode() {
        return this.mode.hashCode();
    }

    @Override
    public final String toString() {
        return ModelHelpers.concat("SetWifiParams(mode=", this.mode, ")");
    }

    public static final class Companion {
        private Companion() {
        }

        public static SetWifiParams fromJson(String json) {
            // Null, blank or unparsable input returns the "toggle" instance built by the int
            // constructor.
            if (json != null && !StringsKt.isBlank(json)) {
                try {
                    // A JSON object with no mode key keeps "toggle", because Gson starts from the
                    // no-argument constructor.
                    return GsonHolder.getGson().fromJson(json, SetWifiParams.class);
                } catch (Exception ignored) {
                    return new SetWifiParams(0);
                }
            }
            return new SetWifiParams(0);
        }
    }
}
