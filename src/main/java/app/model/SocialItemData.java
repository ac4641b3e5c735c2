/*
 * Describes one item on a social profile (type, title, value, media URL, media file id, sort order
 * and two timestamps), with value equality over all nine fields. Six getters are exposed, for id,
 * type, title, value, media URL and sort order. No constructor or setter assigns the fields.
 */
package app.model;

import app.util.ModelHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class SocialItemData {

    private int id;
    private String item_type;
    private String title;
    private String value;
    private String media_url;
    /**
     * Boxed, so it can be null. A null id compares equal only to null and adds 0 to the hash.
     */
    private Integer media_file_id;
    private int sort_order;
    private String created_at;
    private String updated_at;

    public final int getId() {
        return id;
    }

    public final String getItemType() {
        return item_type;
    }

    public final String getMediaUrl() {
        return media_url;
    }

    public final int getSortOrder() {
        return sort_order;
    }

    public final String getTitle() {
        return title;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SocialItemData)) return false;
        SocialItemData other = (SocialItemData) obj;
        if (id != other.id) return false;
        if (!Intrinsics.areEqual(item_type, other.item_type)) return false;
        if (!Intrinsics.areEqual(title, other.title)) return false;
        if (!Intrinsics.areEqual(value, other.value)) return false;
        if (!Intrinsics.areEqual(media_url, other.media_url)) return false;
        if (!Intrinsics.areEqual(media_file_id, other.media_file_id)) return false;
        if (sort_order != other.sort_order) return false;
        if (!Intrinsics.areEqual(created_at, other.created_at)) return false;
        if (!Intrinsics.areEqual(updated_at, other.updated_at)) return false;
        return true;
    }

    public final String getValue() {
        return value;
    }

    /**
     * Builds a 31-multiplier chain in the same field order equals uses. item_type and value go
     * through ModelHelpers.hashString and sort_order through hashInt, while the other nullable
     * fields are guarded inline and add 0 when null.
     */
    public final int hashCode() {
        int hash = ModelHelpers.hashString(Integer.hashCode(this.id) * 31, 31, this.item_type);
        String title = this.title;
        hash = ModelHelpers.hashString((hash + (title == null ? 0 : title.hashCode())) * 31, 31, this.value);
        String mediaUrl = this.media_url;
        hash = (hash + (mediaUrl == null ? 0 : mediaUrl.hashCode())) * 31;
        Integer mediaFileId = this.media_file_id;
        hash = (hash + (mediaFileId == null ? 0 : mediaFileId.hashCode())) * 31;
        hash = ModelHelpers.hashInt(sort_order, hash, 31);
        String createdAt = this.created_at;
        hash = (hash + (createdAt == null ? 0 : createdAt.hashCode())) * 31;
        String updatedAt = this.updated_at;
        // updated_at is added with no trailing multiply, so it lands in the lowest-weight position
        // of the chain.
        return hash + (updatedAt != null ? updatedAt.hashCode() : 0);
    }

    public final String toString() {
        int id = this.id;
        String itemType = this.item_type;
        String title = this.title;
        String value = this.value;
        String mediaUrl = this.media_url;
        Integer mediaFileId = this.media_file_id;
        int sortOrder = this.sort_order;
        String createdAt = this.created_at;
        String updatedAt = this.updated_at;

        StringBuilder sb = new StringBuilder();
        sb.append("SocialItemData(id=");
        sb.append(id);
        sb.append(", item_type=");
        sb.append(itemType);
        sb.append(", title=");
        sb.append(title);
        sb.append(", value=");
        sb.append(value);
        sb.append(", media_url=");
        sb.append(mediaUrl);
        sb.append(", media_file_id=");
        sb.append(mediaFileId);
        sb.append(", sort_order=");
        sb.append(sortOrder);
        sb.append(", created_at=");
        sb.append(createdAt);
        sb.append(", updated_at=");
        // updated_at and the closing parenthesis are appended by ModelHelpers.appendAndBuild,
        // whose result is the returned text.
        return ModelHelpers.appendAndBuild(sb, updatedAt, ")");
    }

}
