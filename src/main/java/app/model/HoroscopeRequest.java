package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body pairing a birthday string with a language code.
 */
public final class HoroscopeRequest {

    private final String birthday;
    private final String language;

    public HoroscopeRequest(String birthday, String language) {
        this.birthday = birthday;
        this.language = language;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HoroscopeRequest)) {
            return false;
        }
        HoroscopeRequest horoscopeRequest = (HoroscopeRequest) obj;
        if (!Intrinsics.areEqual(this.birthday, horoscopeRequest.birthday)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.language, horoscopeRequest.language)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced, so hashing needs non-null birthday and language even
        // though equals tolerates nulls.
        return this.language.hashCode() + (this.birthday.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "HoroscopeRequest(birthday=" + this.birthday + ", language=" + this.language + ")";
    }
}
