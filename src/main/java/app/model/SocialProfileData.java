/*
 * Immutable social profile made of an id, a user id, a display name, avatar and banner URLs, and
 * an update time. The copy methods build a new instance that takes new avatar and banner URLs
 * unless mask bits keep the current ones, and every other field carries over. equals and hashCode
 * cover all six fields.
 */
package app.model;

import app.util.ModelHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class SocialProfileData {

    private final int id;
    private final int user_id;
    private final String display_name;
    private final String avatar_url;
    private final String banner_url;
    private final String updated_at;

    /**
     * No argument is null-checked, so any of the four strings may be null.
     */
    public SocialProfileData(int id, int userId, String displayName, String avatarUrl, String bannerUrl, String updatedAt) {
        this.id = id;
        user_id = userId;
        display_name = displayName;
        avatar_url = avatarUrl;
        banner_url = bannerUrl;
        updated_at = updatedAt;
    }

    // Bit 8 of the mask keeps the current avatar_url, bit 0x10 keeps the current banner_url
    public static SocialProfileData copy(SocialProfileData profile, String avatarUrl, String bannerUrl, int mask) {
        int id = profile.id;
        int userId = profile.user_id;
        String displayName = profile.display_name;
        // Example: mask 8 keeps the old avatar and takes bannerUrl. Mask 0x18 keeps both, so the
        // copy equals the original. Mask 0 uses both arguments. Other bits have no effect.
        String newAvatarUrl = (mask & 8) != 0 ? profile.avatar_url : avatarUrl;
        String newBannerUrl = (mask & 0x10) != 0 ? profile.banner_url : bannerUrl;
        String updatedAt = profile.updated_at;
        return new SocialProfileData(id, userId, displayName, newAvatarUrl, newBannerUrl, updatedAt);
    }

    /** copy() for a profile read from an untyped LiveData value. */
    public static SocialProfileData copy(Object profile, String avatarUrl, String bannerUrl, int mask) {
        // The cast throws ClassCastException when the value is not a SocialProfileData. A null
        // value passes the cast, then fails when the other overload reads its fields.
        return copy((SocialProfileData) profile, avatarUrl, bannerUrl, mask);
    }

    public final java.lang.String getAvatarUrl() {
        return avatar_url;
    }

    public final java.lang.String getBannerUrl() {
        return banner_url;
    }

    public final java.lang.String getDisplayName() {
        return display_name;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SocialProfileData)) return false;
        SocialProfileData other = (SocialProfileData) obj;
        if (id != other.id) return false;
        if (user_id != other.user_id) return false;
        if (!Intrinsics.areEqual(display_name, other.display_name)) return false;
        if (!Intrinsics.areEqual(avatar_url, other.avatar_url)) return false;
        if (!Intrinsics.areEqual(banner_url, other.banner_url)) return false;
        if (!Intrinsics.areEqual(updated_at, other.updated_at)) return false;
        return true;
    }

    /**
     * User id and id are combined first through ModelHelpers.hashInt.
     */
    public final int hashCode() {
        int id = ModelHelpers.hashInt(user_id, Integer.hashCode(this.id) * 31, 31);
        Object displayName = this.display_name;
        if (displayName != null) {
            id += displayName.hashCode();
        }
        // One local variable is reused for each string field in turn. A null adds 0 before the
        // next multiply by 31.
        id *= 31;
        displayName = this.avatar_url;
        if (displayName != null) {
            id += displayName.hashCode();
        }

        id *= 31;
        displayName = this.banner_url;
        if (displayName != null) {
            id += displayName.hashCode();
        }

        id *= 31;
        displayName = this.updated_at;
        if (displayName != null) {
            id += displayName.hashCode();
        }

        // updated_at is added last with no multiply after it, so a null there leaves the value
        // from the banner step unchanged.
        return id;
    }

    public final String toString() {
        int id = this.id;
        int userId = this.user_id;
        String displayName = this.display_name;
        String avatarUrl = this.avatar_url;
        String bannerUrl = this.banner_url;
        String updatedAt = this.updated_at;

        StringBuilder sb = new StringBuilder();
        sb.append("SocialProfileData(id=");
        sb.append(id);
        sb.append(", user_id=");
        sb.append(userId);
        sb.append(", display_name=");
        sb.append(displayName);
        sb.append(", avatar_url=");
        sb.append(avatarUrl);
        sb.append(", banner_url=");
        sb.append(bannerUrl);
        sb.append(", updated_at=");
        sb.append(updatedAt);
        sb.append(")");
        return sb.toString();
    }

}
