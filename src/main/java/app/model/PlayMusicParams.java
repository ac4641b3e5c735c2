/*
 * Immutable holder for a list of file strings, defaulting to an empty list. fromJson parses JSON
 * into it and returns that default for null, blank or unparseable input. toMap puts the list
 * itself under the key "files".
 */
package app.model;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 播放音乐参数模型
 */
public final class PlayMusicParams {
    
    @NotNull
    private final List<java.lang.String> files;
    
    public PlayMusicParams(@NotNull
    List<java.lang.String> files) {
        super();
        // The list reference is stored without copying. Later changes to the caller's list
        // therefore show through getFiles, toMap, equals and hashCode.
        this.files = files;
    }
    
    /**
     * The default uses CollectionsKt.emptyList() as its file list. fromJson returns this default on failure.
     */
    public PlayMusicParams() {
        this(CollectionsKt.emptyList());
    }
    
    @NotNull
    public final List<java.lang.String> getFiles() {
        return files;
    }
    
    @NotNull
    public final Map<java.lang.String, java.lang.Object> toMap() {
        // The map value is this same list object, not a copy.
        return MapsKt.mapOf(new Pair("files", files));
    }
    
    @Override
    public boolean equals(@Nullable
    Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayMusicParams)) {
            return false;
        }
        PlayMusicParams that = (PlayMusicParams) other;
        return Objects.equals(files, that.files);
    }
    
    @Override
    public int hashCode() {
        // Delegates to List.hashCode, so lists with the same elements in the same order hash
        // alike; the empty default hashes to 1.
        return files.hashCode();
    }
    
    @NotNull
    @Override
    public String toString() {
        return "PlayMusicParams(files=" + files + ")";
    }
    
    @NotNull
    public static final app.model.PlayMusicParams.Companion Companion = new Companion();
    
    /**
     * 播放音乐参数伴生对象
     */
    public static final class Companion {
        
        private Companion() {
            super();
        }
        
        @NotNull
        public static app.model.PlayMusicParams fromJson(@Nullable
        String json) {
            // Null input or blank input gives the default, never null.
            if (json != null && !StringsKt.isBlank(json)) {
                try {
                    // Malformed JSON or any other parse exception falls back to the empty list.
                    return GsonHolder.getGson().fromJson(json, PlayMusicParams.class);
                } catch (Exception e) {
                    return new PlayMusicParams();
                }
            }
            return new PlayMusicParams();
        }
    }
}
