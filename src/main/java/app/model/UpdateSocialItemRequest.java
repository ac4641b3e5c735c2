/*
 * Builds an update body for a social item in which every field may be null. The mask constructor
 * picks which of title, value and media_file_id keep their arguments. item_type and media_url are
 * null in every instance, so an update carries at most the other three.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * UpdateSocialItemRequest - 更新社交項目請求
 */
public final class UpdateSocialItemRequest {
    private final String item_type;
    
    private final String title;
    
    private final String value;
    
    private final String media_url;
    
    private final Integer media_file_id;

    public UpdateSocialItemRequest() {
        // Mask 31 sets bits 1, 2, 4, 8 and 16, so all three bits that are read are on and every
        // field ends up null.
        this(null, null, null, 31);
    }

    // Each set bit in mask replaces the matching argument with its default (null)
    public UpdateSocialItemRequest(String title, String value, Integer mediaFileId, int mask) {
        this.item_type = null;
        // Bit 2 governs title, bit 4 value and bit 16 media_file_id; bits 1 and 8 are not read.
        // For example, mask 2 with title "a", value "b" and id 5 gives title null, value "b" and
        // media_file_id 5.
        this.title = (mask & 2) != 0 ? null : title;
        this.value = (mask & 4) != 0 ? null : value;
        this.media_url = null;
        this.media_file_id = (mask & 16) != 0 ? null : mediaFileId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UpdateSocialItemRequest)) {
            return false;
        } else {
            final UpdateSocialItemRequest that = (UpdateSocialItemRequest)other;
            if (!Intrinsics.areEqual(this.item_type, that.item_type)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.value, that.value)) {
                return false;
            } else if (!Intrinsics.areEqual(this.media_url, that.media_url)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.media_file_id, that.media_file_id);
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = this.item_type == null ? 0 : this.item_type.hashCode();
        result = result * 31 + (this.title == null ? 0 : this.title.hashCode());
        result = result * 31 + (this.value == null ? 0 : this.value.hashCode());
        result = result * 31 + (this.media_url == null ? 0 : this.media_url.hashCode());
        // Null fields count as 0, so the no-argument instance hashes to 0.
        return result * 31 + (this.media_file_id == null ? 0 : this.media_file_id.hashCode());
    }

    @Override
    public final String toString() {
        return "UpdateSocialItemRequest(" + "item_type=" + this.item_type + ", " + "title=" + this.title + ", " + "value=" + this.value + ", " + "media_url=" + this.media_url + ", " + "media_file_id=" + this.media_file_id + ")";
    }
}
