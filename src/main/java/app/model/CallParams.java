/*
 * Holds the phone-number parameter of a call action, with a Companion parser that falls back to an
 * empty phone instead of throwing and a map form of the value. The no-argument and int
 * constructors both end in the String constructor, so the phone starts as "" rather than null.
 */
package app.model;

import kotlin.text.StringsKt;
import app.util.ModelHelpers;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class CallParams {
    public static final Companion Companion = new Companion(0);
    /**
     * Non-null whenever it is set through the constructors, because the String constructor rejects
     * null.
     */
    private final String phone;

    /**
     * With this no-argument constructor present, Gson starts from an empty phone, so a JSON object
     * without "phone" keeps "".
     */
    public CallParams() {
        this(0);
    }

    public final String getPhone() {
        return this.phone;
    }

    public CallParams(String phone) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        this.phone = phone;
    }

    /**
     * A single-entry map keyed "phone"; getActionParams returns it for call actions.
     */
    public final Map<String, Object> toMap() {
        return MapsKt.mapOf(new Pair("phone", this.phone));
    }

    /* Creates the default instance with an empty phone number. */
    public CallParams(int ignored) {
        this("");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallParams)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.phone, (Object) ((CallParams) obj).phone);
    }

    public int hashCode() {
        return this.phone.hashCode();
    }

    public String toString() {
        return ModelHelpers.concat("CallParams(phone=", this.phone, ")");
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Null or blank input, or any exception from Gson, yields a new instance with an empty
         * phone, so "{bad" gives phone "".
         */
        public static CallParams parse(String json) {
            if (json != null && !StringsKt.isBlank(json)) {
                try {
                    return GsonHolder.getGson().fromJson(json, CallParams.class);
                } catch (Exception e) {
                }
            }
            return new CallParams(0);
        }

        public Companion(int ignored) {
        }
    }
}
