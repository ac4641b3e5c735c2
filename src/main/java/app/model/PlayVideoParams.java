/*
 * Immutable holder for one video file path, defaulting to the empty string. fromJson parses JSON
 * into it and returns that default for null, blank or unparseable input. toMap exposes the path
 * under "file_path".
 */
package app.model;

import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 播放视频参数模型
 */
public final class PlayVideoParams {
    
    @NotNull
    private final String file_path;
    
    public PlayVideoParams(@NotNull
    String file_path) {
        super();
        this.file_path = file_path;
    }
    
    public PlayVideoParams() {
        this("");
    }
    
    @NotNull
    public final String getFilePath() {
        return file_path;
    }
    
    @NotNull
    public final Map<java.lang.String, java.lang.Object> toMap() {
        // One pair yields a single-entry map keyed by the field's own snake_case name.
        return MapsKt.mapOf(new Pair("file_path", file_path));
    }
    
    @Override
    public boolean equals(@Nullable
    Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayVideoParams)) {
            return false;
        }
        PlayVideoParams that = (PlayVideoParams) other;
        return Objects.equals(file_path, that.file_path);
    }
    
    @Override
    public int hashCode() {
        return file_path.hashCode();
    }
    
    @NotNull
    @Override
    public String toString() {
        return "PlayVideoParams(file_path=" + file_path + ")";
    }
    
    @NotNull
    public static final app.model.PlayVideoParams.Companion Companion = new Companion();
    
    /**
     * 播放视频参数伴生对象
     */
    public static final class Companion {
        
        private Companion() {
            super();
        }
        
        @NotNull
        public static app.model.PlayVideoParams fromJson(@Nullable
        String json) {
            // Null and blank strings, including whitespace-only ones, skip parsing and return the
            // empty-path default rather than null.
            if (json != null && !StringsKt.isBlank(json)) {
                try {
                    // Any parse exception is caught here and turned into the same default, so a
                    // failure looks the same as empty input.
                    return GsonHolder.getGson().fromJson(json, PlayVideoParams.class);
                } catch (Exception e) {
                    return new PlayVideoParams();
                }
            }
            return new PlayVideoParams();
        }
    }
}
