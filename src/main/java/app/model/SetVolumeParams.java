/*
 * Holds a single volume int, 50 by default, which the companion's fromJson parses from JSON and
 * toMap exposes as a one-entry map under the key volume. Equality and hashing use only that int,
 * so the default hashes as 50.
 */
package app.model;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import app.util.ModelHelpers;

public final class SetVolumeParams {

    public static final Companion Companion = new Companion();
    private final int volume;

    public SetVolumeParams() {
        this(50);
    }

    public SetVolumeParams(int volume) {
        this.volume = volume;
    }

    public final int getVolume() {
        return this.volume;
    }

    public final Map toMap() {
        return MapsKt.mapOf(new Pair("volume", Integer.valueOf(this.volume)));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SetVolumeParams) {
            SetVolumeParams o = (SetVolumeParams) obj;
            return this.volume == o.volume;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.volume);
    }

    @Override
    public final String toString() {
        int volume = this.volume;
        return ModelHelpers.concatInt(volume, "SetVolumeParams(volume=", ")");
    }

    public static final class Companion {
        private Companion() {
        }

        public static SetVolumeParams fromJson(String json) {
            // Blank or null input and any parsing exception both give volume 50 instead of an
            // exception.
            if (json != null && !StringsKt.isBlank(json)) {
                try {
                    // An object lacking the volume key keeps 50, because Gson runs the no-argument
                    // constructor first.
                    return GsonHolder.getGson().fromJson(json, SetVolumeParams.class);
                } catch (Exception ignored) {
                    return new SetVolumeParams(50);
                }
            }
            return new SetVolumeParams(50);
        }
    }
}
