/*
 * Immutable wrapper around a list of ReorderItem entries. Equality and hashing delegate to the
 * list, so they depend on each item's equals and on list order.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 重新排序请求
 */
public final class ReorderRequest {
    
    @NotNull
    private final List<app.model.ReorderItem> items;
    
    public ReorderRequest(@NotNull
    ArrayList<app.model.ReorderItem> items) {
        super();
        // The constructor demands an ArrayList, but the field keeps only the List type. The
        // reference is stored without copying, so the caller's later changes show through.
        this.items = items;
    }
    
    @Override
    public boolean equals(@Nullable
    Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReorderRequest)) {
            return false;
        }
        ReorderRequest that = (ReorderRequest) other;
        return Objects.equals(items, that.items);
    }
    
    @Override
    public int hashCode() {
        return items.hashCode();
    }
    
    @NotNull
    @Override
    public String toString() {
        return "ReorderRequest(items=" + items + ")";
    }
}
