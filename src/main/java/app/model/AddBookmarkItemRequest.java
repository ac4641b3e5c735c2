/*
 * Immutable request value holding a title, a URL and an optional folder id. Equality, hashing and
 * toString cover all three fields, and a null folder id is compared through Objects.equals and
 * hashed as 0.
 */
package app.model;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AddBookmarkItemRequest {
    
    @NotNull
    private final String title;
    
    @NotNull
    private final String url;
    
    /**
     * This is the only nullable field. A null here equals only another null and adds 0 to
     * hashCode.
     */
    @Nullable
    private final Integer folder_id;
    
    public AddBookmarkItemRequest(@NotNull
    String title, @NotNull
    String url, @Nullable
    Integer folder_id) {
        super();
        this.title = title;
        this.url = url;
        this.folder_id = folder_id;
    }
    
    @Override
    public boolean equals(@Nullable
    Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddBookmarkItemRequest)) {
            return false;
        }
        AddBookmarkItemRequest that = (AddBookmarkItemRequest) other;
        if (!Objects.equals(title, that.title)) {
            return false;
        }
        if (!Objects.equals(url, that.url)) {
            return false;
        }
        return Objects.equals(folder_id, that.folder_id);
    }
    
    @Override
    public int hashCode() {
        // Standard 31-multiplier fold. For title "a" (97), url "b" (98) and no folder:
        // (97*31+98)*31+0 = 96255.
        int result = (title.hashCode() * 31 + url.hashCode()) * 31;
        return result + (folder_id == null ? 0 : folder_id.hashCode());
    }
    
    @NotNull
    @Override
    public String toString() {
        return "AddBookmarkItemRequest(title=" + title + ", url=" + url + ", folder_id=" + folder_id + ")";
    }
}
