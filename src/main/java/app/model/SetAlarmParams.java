/*
 * Holds alarm settings as a datetime string and a ringtone string, built in code or parsed from
 * JSON by the companion's fromJson. Parsing maps the ringtone through SoundNames.toFileName and
 * rebuilds the object with withRingtone, and toMap also maps the ringtone through that call. Null
 * or blank input, and any parse failure, yield the instance holding two empty strings.
 */
package app.model;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.sound.SoundNames;

public final class SetAlarmParams {

    public static final Companion Companion = new Companion();
    private final String datetime;
    private final String ringtone;

    public SetAlarmParams() {
        this("", "");
    }

    // Default instance with empty datetime and ringtone.
    public SetAlarmParams(int flags) {
        this("", "");
    }

    public SetAlarmParams(String datetime, String ringtone) {
        Intrinsics.checkNotNullParameter(ringtone, "ringtone");
        this.datetime = datetime;
        this.ringtone = ringtone;
    }

    /**
     * Copies datetime from the given instance and pairs it with the new ringtone. A null datetime,
     * which Gson leaves when the JSON holds an explicit null, makes the check throw.
     */
    public static SetAlarmParams withRingtone(SetAlarmParams instance, String ringtone) {
        String datetime = instance.datetime;
        Intrinsics.checkNotNullParameter(datetime, "datetime");
        Intrinsics.checkNotNullParameter(ringtone, "ringtone");
        return new SetAlarmParams(datetime, ringtone);
    }

    public final String getDatetime() {
        return this.datetime;
    }

    public final String getRingtone() {
        return this.ringtone;
    }

    /**
     * The keys are datetime and ringtone, and the ringtone value is converted by
     * SoundNames.toFileName rather than copied as stored.
     */
    public final Map toMap() {
        Pair[] pairs = {
                new Pair("datetime", this.datetime),
                new Pair("ringtone", SoundNames.toFileName(this.ringtone))
        };
        return MapsKt.mapOf(pairs);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetAlarmParams)) {
            return false;
        }
        SetAlarmParams o = (SetAlarmParams) obj;
        if (!Intrinsics.areEqual(this.datetime, o.datetime)) {
            return false;
        }
        return Intrinsics.areEqual(this.ringtone, o.ringtone);
    }

    @Override
    public final int hashCode() {
        return this.ringtone.hashCode() + (this.datetime.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SetAlarmParams(datetime=" + this.datetime + ", ringtone=" + this.ringtone + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public static SetAlarmParams fromJson(String json) {
            if (json != null && !StringsKt.isBlank(json)) {
                try {
                    // Gson builds the object through the no-argument constructor, so a key missing
                    // from the JSON keeps its empty-string default.
                    Object parsed = GsonHolder.getGson().fromJson(json, SetAlarmParams.class);
                    SetAlarmParams instance = (SetAlarmParams) parsed;
                    return withRingtone(instance, SoundNames.toFileName(instance.getRingtone()));
                } catch (Exception ignored) {
                    return new SetAlarmParams(0);
                }
            }
            return new SetAlarmParams(0);
        }
    }
}
