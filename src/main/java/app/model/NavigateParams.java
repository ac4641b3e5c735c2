/*
 * Immutable destination and map_app pair, defaulting to an empty destination and "baidu". fromJson
 * turns a JSON string into an instance and falls back to those defaults on null, blank or
 * unparseable input. toMap turns an instance back into a two-entry map keyed by the field names.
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
 * 导航参数模型
 */
public final class NavigateParams {
    
    @NotNull
    private final String destination;
    
    @NotNull
    private final String map_app;
    
    public NavigateParams(@NotNull
    String destination, @NotNull
    String map_app) {
        super();
        this.destination = destination;
        this.map_app = map_app;
    }
    
    public NavigateParams() {
        // fromJson returns this no-argument constructor's result as its fallback, so changing
        // these literals changes what callers get whenever parsing is skipped or fails.
        this("", "baidu");
    }
    
    @NotNull
    public final String getDestination() {
        return destination;
    }
    
    @NotNull
    public final String getMapApp() {
        return map_app;
    }
    
    @NotNull
    public final Map<java.lang.String, java.lang.Object> toMap() {
        // Kotlin's mapOf keeps the pair order, so iteration yields destination before map_app.
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair("destination", destination);
        pairs[1] = new Pair("map_app", map_app);
        return MapsKt.mapOf(pairs);
    }
    
    @Override
    public boolean equals(@Nullable
    Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavigateParams)) {
            return false;
        }
        NavigateParams that = (NavigateParams) other;
        if (!Objects.equals(destination, that.destination)) {
            return false;
        }
        return Objects.equals(map_app, that.map_app);
    }
    
    @Override
    public int hashCode() {
        int result = destination.hashCode() * 31;
        return map_app.hashCode() + result;
    }
    
    @NotNull
    @Override
    public String toString() {
        return "NavigateParams(destination=" + destination + ", map_app=" + map_app + ")";
    }
    
    @NotNull
    public static final app.model.NavigateParams.Companion Companion = new Companion();
    
    /**
     * 导航参数伴生对象
     */
    public static final class Companion {
        
        private Companion() {
            super();
        }
        
        @NotNull
        public static app.model.NavigateParams fromJson(@Nullable
        String json) {
            // Null input, and blank input, skips parsing. Both return the defaults
            // rather than null.
            if (json != null && !StringsKt.isBlank(json)) {
                try {
                    // Any exception thrown while parsing, such as one from malformed JSON, is
                    // swallowed and replaced by the defaults. Callers therefore can't tell a bad
                    // payload from an empty one.
                    return GsonHolder.getGson().fromJson(json, NavigateParams.class);
                } catch (Exception e) {
                    return new NavigateParams();
                }
            }
            return new NavigateParams();
        }
    }
}
