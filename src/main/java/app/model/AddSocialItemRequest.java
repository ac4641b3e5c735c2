/*
 * Immutable request value with a required item type and four optional fields. The constructor
 * takes no media URL and always stores null in media_url. Even so, equals, hashCode and toString
 * still include that field, so two instances built by the constructor differ only in the other
 * four fields.
 */
package app.model;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AddSocialItemRequest {
    
    @NotNull
    private final String item_type;
    
    @Nullable
    private final String title;
    
    @Nullable
    private final String value;
    
    /**
     * No constructor argument sets this field, so it stays null on every instance the constructor
     * builds.
     */
    @Nullable
    private final String media_url;
    
    @Nullable
    private final Integer media_file_id;
    
    public AddSocialItemRequest(@NotNull
    String item_type, @Nullable
    String title, @Nullable
    String value, @Nullable
    Integer media_file_id) {
        super();
        this.item_type = item_type;
        this.title = title;
        this.value = value;
        this.media_url = null;
        this.media_file_id = media_file_id;
    }
    
    @Override
    public boolean equals(@Nullable
    Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddSocialItemRequest)) {
            return false;
        }
        AddSocialItemRequest that = (AddSocialItemRequest) other;
        if (!Objects.equals(item_type, that.item_type)) {
            return false;
        }
        if (!Objects.equals(title, that.title)) {
            return false;
        }
        if (!Objects.equals(value, that.value)) {
            return false;
        }
        if (!Objects.equals(media_url, that.media_url)) {
            return false;
        }
        return Objects.equals(media_file_id, that.media_file_id);
    }
    
    @Override
    public int hashCode() {
        // Each nullable field adds 0 when it is null before the next multiply by 31. With every
        // optional field null, the result is item_type.hashCode() * 31^4.
        int result = item_type.hashCode() * 31;
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        result = (result + (media_url == null ? 0 : media_url.hashCode())) * 31;
        return result + (media_file_id != null ? media_file_id.hashCode() : 0);
    }
    
    @NotNull
    @Override
    public String toString() {
        return "AddSocialItemRequest(item_type=" + item_type + ", title=" + title + ", value=" + value
                + ", media_url=" + media_url + ", media_file_id=" + media_file_id + ")";
    }
}
