/*
 * Immutable countdown settings (hours, minutes, seconds, ringtone and a reminder duration in
 * seconds) that come in as JSON and go out as a map. fromJson parses with the shared Gson
 * instance, then passes the ringtone through SoundNames.toFileName and coerces the duration into
 * the allowed set. toMap applies the same two steps on the way out, so both directions carry only
 * an allowed duration. Null, blank or unparsable input falls back to one minute, an empty ringtone
 * and 3 seconds.
 */
package app.model;

import app.sound.SoundNames;
import app.util.ModelHelpers;
import kotlin.collections.SetsKt;
import kotlin.collections.MapsKt;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CountdownParams {
    private final int hours;
    private final int minutes;
    private final int seconds;
    private final String ringtone;
    private final int reminderDurationSeconds;

    public static final Companion Companion = new Companion(0);

    /**
     * Reminder durations, in seconds, that coerceReminderDuration accepts. The fallback 3 is
     * itself in this set, which keeps a coerced value valid.
     */
    private static final Set<Integer> allowedReminderDurations = SetsKt.setOf(new Integer[]{3, 5, 10, 20, 30});

    public CountdownParams() {
        this(0);
    }

    /**
     * The int is not read. This builds 0 h, 1 min, 0 s, an empty ringtone and a 3-second reminder,
     * the same value fromJson returns on failure.
     */
    public CountdownParams(int ignored) {
        this(0, 1, 0, "", 3);
    }

    public final int getHours() {
        return hours;
    }

    public final int getMinutes() {
        return minutes;
    }

    public final int getReminderDurationSeconds() {
        return reminderDurationSeconds;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CountdownParams)) return false;
        CountdownParams other = (CountdownParams) obj;
        if (hours != other.hours) return false;
        if (minutes != other.minutes) return false;
        if (seconds != other.seconds) return false;
        if (!Intrinsics.areEqual(ringtone, other.ringtone)) return false;
        if (reminderDurationSeconds != other.reminderDurationSeconds) return false;
        return true;
    }

    public final String getRingtone() {
        return ringtone;
    }

    public final int getSeconds() {
        return seconds;
    }

    /**
     * Only the ringtone is null-checked. No range is applied here to the time parts or the
     * reminder duration.
     */
    public CountdownParams(int hours, int minutes, int seconds, String ringtone, int reminderDurationSeconds) {
        Intrinsics.checkNotNullParameter(ringtone, "ringtone");
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.ringtone = ringtone;
        this.reminderDurationSeconds = reminderDurationSeconds;
    }

    public static final Set getAllowedReminderDurations() {
        return allowedReminderDurations;
    }

    /**
     * Keeps the time fields of the given instance and takes the ringtone and reminder duration
     * from the arguments. fromJson uses it to swap in the normalized values, and the source object
     * stays unchanged because its fields are final.
     */
    public static CountdownParams copy(CountdownParams countdownParams, String ringtone, int reminderDurationSeconds) {
        int hours = countdownParams.hours;
        int minutes = countdownParams.minutes;
        int seconds = countdownParams.seconds;
        Intrinsics.checkNotNullParameter(ringtone, "ringtone");
        return new CountdownParams(hours, minutes, seconds, ringtone, reminderDurationSeconds);
    }

    /**
     * Builds the outgoing map under keys named like the fields. For example, a stored duration of
     * 7 is sent as 3, while a stored 10 is sent unchanged.
     */
    public final Map toMap() {
        Integer hours = this.hours;
        Integer minutes = this.minutes;
        Integer seconds = this.seconds;
        String normalizedRingtone = SoundNames.toFileName(this.ringtone);
        int reminderDurationSeconds = this.reminderDurationSeconds;

        Integer reminderDuration = Companion.coerceReminderDuration(reminderDurationSeconds);
        Map map =
                MapsKt.mapOf(
                        new Pair("hours", hours),
                        new Pair("minutes", minutes),
                        new Pair("seconds", seconds),
                        new Pair("ringtone", normalizedRingtone),
                        new Pair("reminderDurationSeconds", reminderDuration)
                );
        return map;
    }

    /**
     * Folds hours, minutes, seconds and ringtone through the ModelHelpers helpers with multiplier
     * 31, then adds the reminder duration last.
     */
    public final int hashCode() {
        return Integer.hashCode(reminderDurationSeconds) + ModelHelpers.hashString(ModelHelpers.hashInt(seconds, ModelHelpers.hashInt(minutes, Integer.hashCode(hours) * 31, 31), 31), 31, ringtone);
    }

    public final String toString() {
        int hours = this.hours;
        int minutes = this.minutes;
        int seconds = this.seconds;
        String ringtone = this.ringtone;
        int reminderDurationSeconds = this.reminderDurationSeconds;
        StringBuilder sb = new StringBuilder("CountdownParams(hours=");
        sb.append(hours);
        sb.append(", minutes=");
        sb.append(minutes);
        sb.append(", seconds=");
        sb.append(seconds);
        sb.append(", ringtone=");
        sb.append(ringtone);
        sb.append(", reminderDurationSeconds=");
        sb.append(reminderDurationSeconds);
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
         * The try block covers the Gson call, toFileName and copy alike, so a throw from any of
         * them also returns the default instance.
         */
        public static final CountdownParams fromJson(String json) {
            if (json != null) {
                boolean blank = StringsKt.isBlank(json);
                if (!blank) {
                    try {
                        CountdownParams params = GsonHolder.getGson().fromJson(json, CountdownParams.class);
                        String normalizedRingtone = SoundNames.toFileName(params.getRingtone());
                        // Example: JSON with reminderDurationSeconds 15 comes back with 3, because
                        // 15 is not allowed. Hours, minutes and seconds are kept as parsed.
                        return CountdownParams.copy(params, normalizedRingtone, coerceReminderDuration(params.getReminderDurationSeconds()));
                    } catch (Exception e) {
                        return new CountdownParams(0);
                    }
                }
            }
            return new CountdownParams(0);
        }

        // Falls back to 3 seconds when the value is not one of the allowed durations
        public static final int coerceReminderDuration(int seconds) {
            Set allowedReminderDurations = CountdownParams.getAllowedReminderDurations();
            boolean contains = allowedReminderDurations.contains(Integer.valueOf(seconds));
            if (!contains) {
                seconds = 3;
            }
            return seconds;
        }

    }
}
