/*
 * Holds a caller name and a ringtone for a fake call, read from JSON by the companion's fromJson
 * and turned back into a two-entry map by toMap. Both paths run the ringtone through
 * SoundNames.toFileName, so a stored value is already in the picker's file-name form when toMap
 * sends it. Instances are immutable: copyWithRingtone builds a new object rather than changing a
 * field, and any failure during parsing yields the instance with both strings empty.
 */
package app.model;

import app.sound.SoundNames;
import com.google.gson.Gson;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * FakeCallParams - 假電話參數
 */
public final class FakeCallParams {
    /**
     * Shared holder through which fromJson is reached; its constructor argument is ignored.
     */
    public static final FakeCallParamsCompanion Companion = new FakeCallParamsCompanion(0);
    
    private final String caller_name;
    
    private final String ringtone;

    public FakeCallParams() {
        // Chains through the int constructor to the two-string one, so a default instance has both
        // fields empty.
        this(0);
    }

    public FakeCallParams(int ignored) {
        this("", "");
    }

    public FakeCallParams(String caller_name, String ringtone) {
        Intrinsics.checkNotNullParameter(caller_name, "caller_name");
        Intrinsics.checkNotNullParameter(ringtone, "ringtone");
        this.caller_name = caller_name;
        this.ringtone = ringtone;
    }

    // Copy of params with the ringtone replaced
    public static FakeCallParams copyWithRingtone(FakeCallParams params, String ringtone) {
        // A null params throws here, before any check runs; a null ringtone fails the check below
        // under the name "ringtone".
        String caller_name = params.caller_name;
        Intrinsics.checkNotNullParameter(caller_name, "caller_name");
        Intrinsics.checkNotNullParameter(ringtone, "ringtone");
        return new FakeCallParams(caller_name, ringtone);
    }

    public final String getCallerName() {
        return this.caller_name;
    }

    public final String getRingtone() {
        return this.ringtone;
    }

    /**
     * The ringtone goes out as the picker's file name; a value that fromJson already turned into
     * one passes through toFileName unchanged.
     */
    public final Map toMap() {
        // The keys are the field names, caller_name and ringtone.
        return MapsKt.mapOf(
            new Pair<>("caller_name", this.caller_name),
            new Pair<>("ringtone", SoundNames.toFileName(this.ringtone)));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FakeCallParams)) {
            return false;
        } else {
            final FakeCallParams that = (FakeCallParams)other;
            if (!Intrinsics.areEqual(this.caller_name, that.caller_name)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.ringtone, that.ringtone);
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = this.caller_name.hashCode();
        // Combines the two hashes with multiplier 31; "".hashCode() is 0, so the empty instance
        // hashes to 0.
        return result * 31 + this.ringtone.hashCode();
    }

    @Override
    public final String toString() {
        return "FakeCallParams(caller_name=" + this.caller_name + ", " + "ringtone=" + this.ringtone + ")";
    }

    /**
     * Companion - companion object
     */
    public static final class FakeCallParamsCompanion {
        private FakeCallParamsCompanion() {
        }

        public FakeCallParamsCompanion(int ignored) {
        }

        public static FakeCallParams fromJson(String json) {
            if (json != null) {
                if (!StringsKt.isBlank(json)) {
                    try {
                        Gson gson = GsonHolder.getGson();
                        // A literal JSON null gives a null params, so the getRingtone call below
                        // throws and the catch returns the empty instance.
                        FakeCallParams params = gson.fromJson(json, FakeCallParams.class);
                        // The parsed ringtone is stored as the picker's file name, which toMap keeps
                        // as it is. A JSON null "ringtone" fails the not-null check and falls back to
                        // the empty instance.
                        return FakeCallParams.copyWithRingtone(params, SoundNames.toFileName(params.getRingtone()));
                    } catch (Exception e) {
                        // Any parse or null-check failure ends here instead of reaching the
                        // caller.
                        return new FakeCallParams(0);
                    }
                }
            }
            return new FakeCallParams(0);
        }
    }
}
