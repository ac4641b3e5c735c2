/*
 * Immutable pair of an item id and its target sort position. Only id has a getter; sort_order is
 * read only by equals, hashCode and toString.
 */
package app.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 排序项
 */
public final class ReorderItem {
    private final int id;
    private final int sort_order;
    
    public ReorderItem(int id, int sort_order) {
        super();
        this.id = id;
        this.sort_order = sort_order;
    }
    
    public final int getId() {
        return id;
    }
    
    @Override
    public boolean equals(@Nullable
    Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReorderItem)) {
            return false;
        }
        ReorderItem that = (ReorderItem) other;
        if (id != that.id) {
            return false;
        }
        return sort_order == that.sort_order;
    }
    
    @Override
    public int hashCode() {
        int result = Integer.hashCode(id) * 31;
        // For id 2 and sort_order 5 the hash is 2*31 + 5 = 67. Swapping the values gives 5*31 + 2
        // = 157, so field order matters.
        return Integer.hashCode(sort_order) + result;
    }
    
    @NotNull
    @Override
    public String toString() {
        return "ReorderItem(id=" + id + ", sort_order=" + sort_order + ")";
    }
}
