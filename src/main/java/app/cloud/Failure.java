/*
 * Failed share outcome carrying the message to show as a ResourceText, with equality and hashing
 * based on that message alone.
 */
package app.cloud;

import kotlin.jvm.internal.Intrinsics;

public final class Failure extends ShareResult {
    public final ResourceText message;

    public Failure(ResourceText message) {
        super();
        // A null message is rejected at construction, which lets hashCode call message.hashCode
        // without a null check.
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Failure)) return false;
        return Intrinsics.areEqual(this.message, ((Failure) other).message);
    }

    public final int hashCode() {
        return this.message.hashCode();
    }

    public final String toString() {
        return "Failure(message=" + this.message + ")";
    }
}
