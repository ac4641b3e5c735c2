/*
 * Holds a birthday string, read from JSON by the companion's fromJson and sent out as a one-entry
 * map by toMap. fromJson returns the instance with an empty birthday for null, blank, unparsable
 * or null-valued input instead of throwing.
 */
package app.model;

import com.google.gson.Gson;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * FortuneParams - 運勢參數
 */
public final class FortuneParams {
    public static final FortuneParamsCompanion Companion = new FortuneParamsCompanion(0);
    
    private final String birthday;

    public FortuneParams() {
        this(0);
    }

    public FortuneParams(int ignored) {
        // The default birthday is the empty string, which is also what each fallback in fromJson
        // returns.
        this("");
    }

    public FortuneParams(String birthday) {
        // No null check here; hashCode calls birthday.hashCode(), so it expects a non-null
        // birthday.
        this.birthday = birthday;
    }

    public final String getBirthday() {
        return this.birthday;
    }

    public final Map toMap() {
        // The key matches the field name, birthday, and the value is passed through unchanged.
        return MapsKt.mapOf(new Pair<>("birthday", this.birthday));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FortuneParams)) {
            return false;
        } else {
            final FortuneParams that = (FortuneParams)other;
            return Intrinsics.areEqual(this.birthday, that.birthday);
        }
    }

    @Override
    public final int hashCode() {
        return this.birthday.hashCode();
    }

    @Override
    public final String toString() {
        return "FortuneParams(birthday=" + this.birthday + ")";
    }

    /**
     * Companion - companion object
     */
    public static final class FortuneParamsCompanion {
        private FortuneParamsCompanion() {
        }

        public FortuneParamsCompanion(int ignored) {
        }

        public static FortuneParams fromJson(String json) {
            if (json != null) {
                // Whitespace-only input counts as blank and skips parsing.
                if (!StringsKt.isBlank(json)) {
                    try {
                        Gson gson = GsonHolder.getGson();
                        // Gson returns null for the literal JSON "null", which isBlank does not
                        // catch, so that too gives the empty instance.
                        FortuneParams params = gson.fromJson(json, FortuneParams.class);
                        return params != null ? params : new FortuneParams(0);
                    } catch (Exception e) {
                        // Malformed JSON or a type mismatch lands here and yields the empty
                        // instance.
                        return new FortuneParams(0);
                    }
                }
            }
            return new FortuneParams(0);
        }
    }
}
