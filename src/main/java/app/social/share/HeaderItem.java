/*
 * A list entry that marks the start of a share category, carrying only that category.
 */
package app.social.share;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderItem extends ShareListItem {
    public final ShareCategory category;

    public HeaderItem(ShareCategory category) {
        Intrinsics.checkNotNullParameter(category, "category");
        this.category = category;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any other list item type, including TypeItem, is never equal to a header.
        if (!(obj instanceof HeaderItem)) {
            return false;
        }
        HeaderItem other = (HeaderItem) obj;
        // Equality compares the category by reference, and hashCode uses the same category, so
        // equal headers hash alike.
        return this.category == other.category;
    }

    public final int hashCode() {
        return this.category.hashCode();
    }

    public final String toString() {
        return "Header(category=" + this.category + ")";
    }
}
