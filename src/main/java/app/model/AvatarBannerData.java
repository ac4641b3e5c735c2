/*
 * Holds an avatar URL, a banner URL and a nullable Integer file id, each declared final and
 * initialised to null, with getters for the two URLs. Equality and hashing cover all three fields,
 * treating null as equal to null and as hash 0.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import app.util.ModelHelpers;

public final class AvatarBannerData {
    private final String avatar_url = null;
    private final String banner_url = null;
    private final Integer file_id = null;

    public final String getAvatarUrl() {
        return this.avatar_url;
    }

    public final String getBannerUrl() {
        return this.banner_url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvatarBannerData)) {
            return false;
        }
        AvatarBannerData o = (AvatarBannerData) obj;
        if (!Intrinsics.areEqual(this.avatar_url, o.avatar_url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.banner_url, o.banner_url)) {
            return false;
        }
        return Intrinsics.areEqual(this.file_id, o.file_id);
    }

    @Override
    public final int hashCode() {
        // For field hashes a, b and f of avatar_url, banner_url and file_id, this works out to
        // 961*a + 31*b + f. With every field null, as the declarations leave them, the result is
        // 0.
        return (this.file_id != null ? this.file_id.hashCode() : 0) + ((((this.avatar_url == null ? 0 : this.avatar_url.hashCode()) * 31) + (this.banner_url == null ? 0 : this.banner_url.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        String avatarUrl = this.avatar_url;
        String bannerUrl = this.banner_url;
        Integer fileId = this.file_id;
        StringBuilder builder = ModelHelpers.newBuilder("AvatarBannerData(avatar_url=", avatarUrl, ", banner_url=", bannerUrl, ", file_id=");
        builder.append(fileId);
        builder.append(")");
        return builder.toString();
    }
}
