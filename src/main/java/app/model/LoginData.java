/*
 * Holds the result of a login: an access token, an expiry value, the user, device functions, and
 * an optional share URL with its code. Only getters are defined. equals, hashCode and toString
 * walk the fields in one shared order (token, expiry, user, device functions, share URL, share
 * code) rather than in declaration order.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import app.util.ModelHelpers;

public final class LoginData {

    private String access_token;

    private DeviceFunctionsData device_functions;

    /**
     * Primitive, so an unset value reads as 0 rather than null, and equals compares it with !=.
     */
    private long expires_in;

    private String new_share_url;

    private String new_share_url_code;

    private LoginUser user;

    public final String getAccessToken() {
        return this.access_token;
    }

    public final DeviceFunctionsData getDeviceFunctions() {
        return this.device_functions;
    }

    public final long getExpiresIn() {
        return this.expires_in;
    }

    public final String getNewShareUrl() {
        return this.new_share_url;
    }

    public final String getNewShareUrlCode() {
        return this.new_share_url_code;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginData)) {
            return false;
        }
        LoginData loginData = (LoginData) obj;
        if (!Intrinsics.areEqual(this.access_token, loginData.access_token)) {
            return false;
        }
        if (this.expires_in != loginData.expires_in) {
            return false;
        }
        if (!Intrinsics.areEqual(this.user, loginData.user)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.device_functions, loginData.device_functions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.new_share_url, loginData.new_share_url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.new_share_url_code, loginData.new_share_url_code)) {
            return false;
        }
        return true;
    }

    public final LoginUser getUser() {
        return this.user;
    }

    @Override
    public final int hashCode() {
        // Folds token, expiry, user and device functions with the 31-multiplier scheme, in equals
        // order. Only the two share fields below are null-checked, and each contributes 0 when
        // null.
        int baseHash = (this.device_functions.hashCode() + ((this.user.hashCode() + ((Long.hashCode(this.expires_in) + (this.access_token.hashCode() * 31)) * 31)) * 31)) * 31;
        String shareUrl = this.new_share_url;
        int shareUrlHash = (baseHash + (shareUrl == null ? 0 : shareUrl.hashCode())) * 31;
        String shareUrlCode = this.new_share_url_code;
        return shareUrlHash + (shareUrlCode != null ? shareUrlCode.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String accessToken = this.access_token;
        long expiresIn = this.expires_in;
        LoginUser loginUser = this.user;
        DeviceFunctionsData deviceFunctions = this.device_functions;
        String shareUrl = this.new_share_url;
        String shareUrlCode = this.new_share_url_code;
        // Output follows equals order, not declaration order; the share fields are appended
        // through ModelHelpers.appendAll.
        StringBuilder builder = new StringBuilder("LoginData(access_token=");
        builder.append(accessToken);
        builder.append(", expires_in=");
        builder.append(expiresIn);
        builder.append(", user=");
        builder.append(loginUser);
        builder.append(", device_functions=");
        builder.append(deviceFunctions);
        ModelHelpers.appendAll(builder, ", new_share_url=", shareUrl, ", new_share_url_code=", shareUrlCode);
        builder.append(")");
        return builder.toString();
    }
}
