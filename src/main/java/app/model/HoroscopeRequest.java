/*
 * An immutable pair of a birthday string and a language string, with equals, hashCode and toString
 * based on both values.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

public final class HoroscopeRequest {

    private final String birthday;
    private final String language;

    /**
     * Stores both values as given, without null checks. equals, hashCode and toString all accept
     * null for either value.
     */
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
        // A null birthday or language hashes as 0, as equals tolerates nulls.
        return Objects.hashCode(this.language) + (Objects.hashCode(this.birthday) * 31);
    }

    @Override
    public final String toString() {
        return "HoroscopeRequest(birthday=" + this.birthday + ", language=" + this.language + ")";
    }
}
