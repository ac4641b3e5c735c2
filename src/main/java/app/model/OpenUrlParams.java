/*
 * Immutable wrapper for a single URL string, defaulting to an empty URL. fromJson parses JSON into
 * it and returns that default for null, blank or unparseable input. toMap exposes the URL under
 * the key "url".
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
 * 打开链接参数模型
 */
public final class OpenUrlParams {
    
    @NotNull
    private final String url;
    
    public OpenUrlParams(@NotNull
    String url) {
        super();
        this.url = url;
    }
    
    public OpenUrlParams() {
        this("");
    }
    
    @NotNull
    public final String getUrl() {
        return url;
    }
    
    @NotNull
    public final Map<java.lang.String, java.lang.Object> toMap() {
        // A single pair gives a one-entry map whose key matches the field name.
        return MapsKt.mapOf(new Pair("url", url));
    }
    
    @Override
    public boolean equals(@Nullable
    Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpenUrlParams)) {
            return false;
        }
        OpenUrlParams that = (OpenUrlParams) other;
        return Objects.equals(url, that.url);
    }
    
    @Override
    public int hashCode() {
        return url.hashCode();
    }
    
    @NotNull
    @Override
    public String toString() {
        return "OpenUrlParams(url=" + url + ")";
    }
    
    @NotNull
    public static final app.model.OpenUrlParams.Companion Companion = new Companion();
    
    /**
     * URL参数伴生对象
     */
    public static final class Companion {
        
        private Companion() {
            super();
        }
        
        @NotNull
        public static app.model.OpenUrlParams fromJson(@Nullable
        String json) {
            // StringsKt.isBlank is true for empty and whitespace-only text, so input such as "   "
            // never reaches the parser.
            if (json != null && !StringsKt.isBlank(json)) {
                try {
                    // Any exception from parsing is caught and mapped to the empty-URL default.
                    return GsonHolder.getGson().fromJson(json, OpenUrlParams.class);
                } catch (Exception e) {
                    return new OpenUrlParams();
                }
            }
            return new OpenUrlParams();
        }
    }
}
