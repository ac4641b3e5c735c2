/*
 * Describes one banner as read from JSON: an int id, an image URL, a link URL, a language string
 * and an int sort order, with getters for all but the id. equals and hashCode use the same five
 * fields, and toString lists them in the order id, image_url, link_url, language, sort_order.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import app.util.ModelHelpers;

public final class BannerItem {
    private int id;
    private String image_url;
    private String language;
    private String link_url;
    private int sort_order;

    public final String getImageUrl() {
        return image_url;
    }

    public final String getLanguage() {
        return language;
    }

    public final String getLinkUrl() {
        return link_url;
    }

    public final int getSortOrder() {
        return sort_order;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BannerItem)) {
            return false;
        }
        BannerItem o = (BannerItem) obj;
        if (this.id != o.id) {
            return false;
        }
        // The strings are compared with areEqual, so two banners that both have a null language or
        // a null link still match.
        if (!Intrinsics.areEqual(this.image_url, o.image_url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.link_url, o.link_url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.language, o.language)) {
            return false;
        }
        return this.sort_order == o.sort_order;
    }

    @Override
    public final int hashCode() {
        // The helper mixes id times 31 with image_url, link_url and language in turn, and
        // sort_order is added last with no multiplier.
        return Integer.hashCode(this.sort_order) + ModelHelpers.hashString(ModelHelpers.hashString(ModelHelpers.hashString(Integer.hashCode(this.id) * 31, 31, this.image_url), 31, this.link_url), 31, this.language);
    }

    @Override
    public final String toString() {
        int id = this.id;
        String imageUrl = this.image_url;
        String linkUrl = this.link_url;
        String language = this.language;
        int sortOrder = this.sort_order;
        StringBuilder sb = new StringBuilder("BannerItem(id=");
        sb.append(id);
        sb.append(", image_url=");
        sb.append(imageUrl);
        sb.append(", link_url=");
        ModelHelpers.appendAll(sb, linkUrl, ", language=", language, ", sort_order=");
        return sb.append(sortOrder).append(")").toString();
    }
}
