/*
 * Immutable login payload of a uid, a sak_type string and a DeviceInfo object, all three non-null.
 * For the third field, equality and hashing delegate to DeviceInfo's own equals and hashCode, so
 * two requests match only if those say their device infos match.
 */
package app.model;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginRequest {
    
    @NotNull
    private final String uid;
    
    @NotNull
    private final String sak_type;
    
    @NotNull
    private final DeviceInfo device_info;
    
    public LoginRequest(@NotNull
    String uid, @NotNull
    String sak_type, @NotNull
    DeviceInfo device_info) {
        super();
        this.uid = uid;
        this.sak_type = sak_type;
        this.device_info = device_info;
    }
    
    @Override
    public boolean equals(@Nullable
    Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginRequest)) {
            return false;
        }
        LoginRequest that = (LoginRequest) other;
        if (!Objects.equals(uid, that.uid)) {
            return false;
        }
        if (!Objects.equals(sak_type, that.sak_type)) {
            return false;
        }
        return Objects.equals(device_info, that.device_info);
    }
    
    @Override
    public int hashCode() {
        // The uid and sak_type hashes are folded with 31 first. The device info hash is then added
        // last, without a further multiply.
        int result = (uid.hashCode() * 31 + sak_type.hashCode()) * 31;
        return device_info.hashCode() + result;
    }
    
    @NotNull
    @Override
    public String toString() {
        return "LoginRequest(uid=" + uid + ", sak_type=" + sak_type + ", device_info=" + device_info + ")";
    }
}
