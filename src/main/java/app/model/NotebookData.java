/*
 * A notebook entry read from a response: id, name, sort position, memo count and an optional
 * creation time. There is no constructor or setter, so the fields are filled reflectively.
 * sort_order and created_at have no getters but still take part in equals, hashCode and toString.
 */
package app.model;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 便签本
 */
public final class NotebookData {
    
    private int id;
    
    @NotNull
    private String notebook_name;
    
    /**
     * Not exposed by a getter; it matters only to equality, hashing and toString.
     */
    private int sort_order;
    
    private int memo_count;
    
    @Nullable
    private String created_at;
    
    public final int getId() {
        return id;
    }
    
    @NotNull
    public final String getNotebookName() {
        return notebook_name;
    }
    
    public final int getMemoCount() {
        return memo_count;
    }
    
    @Override
    public boolean equals(@Nullable
    Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotebookData)) {
            return false;
        }
        NotebookData that = (NotebookData) other;
        if (id != that.id) {
            return false;
        }
        if (!Objects.equals(notebook_name, that.notebook_name)) {
            return false;
        }
        if (sort_order != that.sort_order) {
            return false;
        }
        if (memo_count != that.memo_count) {
            return false;
        }
        return Objects.equals(created_at, that.created_at);
    }
    
    @Override
    public int hashCode() {
        // Fields fold in declaration order. For example, id 1, name "a", sort_order 0, memo_count
        // 2 and no created_at give (((1*31+97)*31+0)*31+2)*31 + 0 = 3813310.
        int result = (Integer.hashCode(id) * 31 + notebook_name.hashCode()) * 31;
        result = (result + Integer.hashCode(sort_order)) * 31;
        result = (result + Integer.hashCode(memo_count)) * 31;
        return result + (created_at == null ? 0 : created_at.hashCode());
    }
    
    @NotNull
    @Override
    public String toString() {
        return "NotebookData(id=" + id + ", notebook_name=" + notebook_name + ", sort_order=" + sort_order
                + ", memo_count=" + memo_count + ", created_at=" + created_at + ")";
    }
}
