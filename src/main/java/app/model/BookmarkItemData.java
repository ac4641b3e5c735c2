/*
 * A bookmark record made of id, optional folder id, title, URL, sort order and two timestamp
 * strings, with value equality, hashing and a readable toString. No constructor or setter in the
 * class assigns the fields, so a freshly built instance holds nulls and zeros until something
 * fills them from outside.
 */
package app.model;

import app.util.ModelHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class BookmarkItemData {
    private String created_at;
    /**
     * Boxed so that "no folder" can be null; null only equals null and hashes as 0.
     */
    private Integer folder_id;
    private int id;
    private int sort_order;
    private String title;
    private String updated_at;
    private String url;

    public final Integer getFolderId() {
        return this.folder_id;
    }

    public final int getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Compares id, folder_id, title, url, sort_order, created_at and updated_at in that order.
     * Object fields are compared null-safely, and the method returns false at the first mismatch.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BookmarkItemData)) {
            return false;
        }
        BookmarkItemData bookmarkItemData = (BookmarkItemData) obj;
        if (this.id != bookmarkItemData.id) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.folder_id, (Object) bookmarkItemData.folder_id)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.title, (Object) bookmarkItemData.title)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.url, (Object) bookmarkItemData.url)) {
            return false;
        }
        if (this.sort_order != bookmarkItemData.sort_order) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.created_at, (Object) bookmarkItemData.created_at)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.updated_at, (Object) bookmarkItemData.updated_at);
    }

    /**
     * Folds the same seven fields, in the same order as equals, into a running hash multiplied by
     * 31 at each step, partly through the ModelHelpers helpers. Null fields add 0, so objects
     * equal under equals always hash alike.
     */
    public int hashCode() {
        int hashCode = Integer.hashCode(this.id) * 31;
        Integer folderId = this.folder_id;
        int updatedAtHash = 0;
        int appendStringHash = ModelHelpers.hashString(ModelHelpers.hashString((hashCode + (folderId == null ? 0 : folderId.hashCode())) * 31, 31, this.title), 31, this.url);
        int appendIntHash = ModelHelpers.hashInt(this.sort_order, appendStringHash, 31);
        String createdAt = this.created_at;
        int createdAtHash = (appendIntHash + (createdAt == null ? 0 : createdAt.hashCode())) * 31;
        String updatedAt = this.updated_at;
        if (updatedAt != null) {
            updatedAtHash = updatedAt.hashCode();
        }
        return createdAtHash + updatedAtHash;
    }

    public String toString() {
        int id = this.id;
        Integer folderId = this.folder_id;
        String title = this.title;
        String url = this.url;
        int sortOrder = this.sort_order;
        String createdAt = this.created_at;
        String updatedAt = this.updated_at;
        StringBuilder sb = new StringBuilder("BookmarkItemData(id=");
        sb.append(id);
        sb.append(", folder_id=");
        sb.append(folderId);
        sb.append(", title=");
        // Keeps the printed order id, folder_id, title, url, sort_order, created_at, updated_at;
        // null fields print as "null".
        ModelHelpers.appendAll(sb, title, ", url=", url, ", sort_order=");
        return ModelHelpers.appendAndBuild(sb.append(sortOrder).append(", created_at=").append(createdAt).append(", updated_at="), updatedAt, ")");
    }
}
