/*
 * Holds a single brightness int, 50 by default, which the companion's fromJson parses from JSON
 * and toMap turns into a one-entry map under the key brightness. Equality and hashing rest on that
 * one int, so the hash equals the value; the default hashes as 50.
 */
package app.model;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import app.util.ModelHelpers;

public final class SetBrightnessParams {

    public static final Companion Companion = new Companion();
    private final int brightness;

    public SetBrightnessParams() {
        this(50);
    }

    public SetBrightnessParams(int brightness) {
        this.brightness = brightness;
    }

    public final int getBrightness() {
        return this.brightness;
    }

    public final Map toMap() {
        return MapsKt.mapOf(new Pair("brightness", Integer.valueOf(this.brightness)));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SetBrightnessParams) {
            SetBrightnessParams o = (SetBrightnessParams) obj;
            return this.brightness == o.brightness;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.brightness);
    }

    @Override
    public final String toString() {
        int brightness = this.brightness;
        return ModelHelpers.concatInt(brightness, "SetBrightnessParams(brightness=", ")");
    }

    public static final class Companion {
        private Companion() {
        }

        public static SetBrightnessParams fromJson(String json) {
            // Null or blank input skips Gson and returns the default of 50, and any exception
            // thrown while parsing falls back to that same value.
            if (json != null && !StringsKt.isBlank(json)) {
                try {
                    // A JSON object without a brightness key keeps 50, because Gson runs the
                    // no-argument constructor first.
                    return GsonHolder.getGson().fromJson(json, SetBrightnessParams.class);
                } catch (Exception ignored) {
                    return new SetBrightnessParams(50);
                }
            }
            return new SetBrightnessParams(50);
        }
    }
}
