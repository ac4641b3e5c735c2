/*
 * Immutable request body holding a single non-null URL string. Equality, hashing and toString all
 * derive from that one field, so hashCode equals url.hashCode().
 */
package app.model;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReleaseAlipayRedpacketRequest {
    
    @NotNull
    private final String url;
    
    public ReleaseAlipayRedpacketRequest(@NotNull
    String url) {
        super();
        this.url = url;
    }
    
    @Override
    public boolean equals(@Nullable
    Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReleaseAlipayRedpacketRequest)) {
            return false;
        }
        ReleaseAlipayRedpacketRequest that = (ReleaseAlipayRedpacketRequest) other;
        return Objects.equals(url, that.url);
    }
    
    @Override
    public int hashCode() {
        // Two requests with equal URLs are equal and hash alike, so duplicates collapse in
        // hash-based sets.
        return url.hashCode();
    }
    
    @NotNull
    @Override
    public String toString() {
        return "ReleaseAlipayRedpacketRequest(url=" + url + ")";
    }
}
