/*
 * Immutable file path and file name pair, with a pair of empty strings as the default. fromJson
 * builds an instance from JSON and returns that default when the input is null, blank or fails to
 * parse. toMap converts an instance back to a map keyed "file_path" and "file_name", the same
 * snake_case names as the fields.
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
 * 打开文件参数模型
 */
public final class OpenFileParams {
    
    @NotNull
    private final String file_path;
    
    @NotNull
    private final String file_name;
    
    public OpenFileParams(@NotNull
    String file_path, @NotNull
    String file_name) {
        super();
        this.file_path = file_path;
        this.file_name = file_name;
    }
    
    public OpenFileParams() {
        // fromJson also returns this empty pair on any failure. An empty file_path is therefore
        // what callers see whenever no usable JSON arrived.
        this("", "");
    }
    
    @NotNull
    public final String getFilePath() {
        return file_path;
    }
    
    @NotNull
    public final String getFileName() {
        return file_name;
    }
    
    @NotNull
    public final Map<java.lang.String, java.lang.Object> toMap() {
        Pair[] pairs = new Pair[2];
        // Kotlin's mapOf keeps insertion order, so file_path is iterated before file_name.
        pairs[0] = new Pair("file_path", file_path);
        pairs[1] = new Pair("file_name", file_name);
        return MapsKt.mapOf(pairs);
    }
    
    @Override
    public boolean equals(@Nullable
    Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpenFileParams)) {
            return false;
        }
        OpenFileParams that = (OpenFileParams) other;
        if (!Objects.equals(file_path, that.file_path)) {
            return false;
        }
        return Objects.equals(file_name, that.file_name);
    }
    
    @Override
    public int hashCode() {
        int result = file_path.hashCode() * 31;
        return file_name.hashCode() + result;
    }
    
    @NotNull
    @Override
    public String toString() {
        return "OpenFileParams(file_path=" + file_path + ", file_name=" + file_name + ")";
    }
    
    @NotNull
    public static final app.model.OpenFileParams.Companion Companion = new Companion();
    
    /**
     * 文件参数伴生对象
     */
    public static final class Companion {
        
        private Companion() {
            super();
        }
        
        @NotNull
        public static app.model.OpenFileParams fromJson(@Nullable
        String json) {
            // Null input, or blank input, returns the empty default, never null.
            if (json != null && !StringsKt.isBlank(json)) {
                try {
                    // Parse errors of any kind fall to the catch below and yield the empty default
                    // instead of propagating.
                    return GsonHolder.getGson().fromJson(json, OpenFileParams.class);
                } catch (Exception e) {
                    return new OpenFileParams();
                }
            }
            return new OpenFileParams();
        }
    }
}
