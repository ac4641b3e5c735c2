/*
 * Describes a bookmark folder with a name, a bookmark count, an id, a sort order and a creation
 * time, all final. The only constructor takes just the name and the count and fills the other
 * fields with fixed values. equals, hashCode and toString all run over the five fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import app.util.ModelHelpers;

public final class BookmarkFolderData {
    private final int bookmark_count;
    private final String created_at;
    private final String folder_name;
    private final int id;
    private final int sort_order;

    /**
     * Sets id to 0, sort_order to Integer.MIN_VALUE and created_at to null, so two folders built
     * here are equal exactly when their names and counts match. For example, ("Work", 3) and
     * ("Work", 3) compare equal and hash alike.
     */
    public BookmarkFolderData(String folderName, int bookmarkCount) {
        this.id = 0;
        this.folder_name = folderName;
        this.sort_order = Integer.MIN_VALUE;
        this.bookmark_count = bookmarkCount;
        this.created_at = null;
    }

    public final int getBookmarkCount() {
        return this.bookmark_count;
    }

    public final String getFolderName() {
        return this.folder_name;
    }

    public final int getId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BookmarkFolderData)) {
            return false;
        }
        BookmarkFolderData o = (BookmarkFolderData) obj;
        if (this.id != o.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.folder_name, o.folder_name)) {
            return false;
        }
        if (this.sort_order != o.sort_order) {
            return false;
        }
        if (this.bookmark_count != o.bookmark_count) {
            return false;
        }
        return Intrinsics.areEqual(this.created_at, o.created_at);
    }

    @Override
    public final int hashCode() {
        // created_at is added last, with null counted as 0. Before that, the helpers mix id times
        // 31 with folder_name, then sort_order, then bookmark_count.
        return (this.created_at == null ? 0 : this.created_at.hashCode()) + ModelHelpers.hashInt(this.bookmark_count, ModelHelpers.hashInt(this.sort_order, ModelHelpers.hashString(Integer.hashCode(this.id) * 31, 31, this.folder_name), 31), 31);
    }

    @Override
    public final String toString() {
        int id = this.id;
        String folderName = this.folder_name;
        int sortOrder = this.sort_order;
        int bookmarkCount = this.bookmark_count;
        String createdAt = this.created_at;
        StringBuilder sb = new StringBuilder("BookmarkFolderData(id=");
        sb.append(id);
        sb.append(", folder_name=");
        sb.append(folderName);
        sb.append(", sort_order=");
        sb.append(sortOrder);
        sb.append(", bookmark_count=");
        sb.append(bookmarkCount);
        sb.append(", created_at=");
        return ModelHelpers.appendAndBuild(sb, createdAt, ")");
    }
}
