/*
 * Immutable request holding one non-null new name. Equality and hashing reduce to that string, so
 * two requests with the same new_name are interchangeable.
 */
package app.model;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RenameRequest {
    
    @NotNull
    private final String new_name;
    
    public RenameRequest(@NotNull
    String new_name) {
        super();
        this.new_name = new_name;
    }
    
    @Override
    public boolean equals(@Nullable
    Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RenameRequest)) {
            return false;
        }
        RenameRequest that = (RenameRequest) other;
        return Objects.equals(new_name, that.new_name);
    }
    
    @Override
    public int hashCode() {
        // Equal to new_name.hashCode(); for example, "a" gives 97.
        return new_name.hashCode();
    }
    
    @NotNull
    @Override
    public String toString() {
        return "RenameRequest(new_name=" + new_name + ")";
    }
}
