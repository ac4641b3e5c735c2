/*
 * Immutable pair of counts, groups and digits, defaulting to 1 and 6. fromJson parses JSON into it
 * and returns that default on null, blank or unparseable input. toMap boxes both ints into a
 * two-entry map keyed by the field names. No range check is applied, so zero or negative counts
 * pass through unchanged.
 */
package app.model;

import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 随机数参数模型
 */
public final class RandomNumberParams {
    
    private final int groups;
    
    private final int digits;
    
    public RandomNumberParams(int groups, int digits) {
        super();
        this.groups = groups;
        this.digits = digits;
    }
    
    public RandomNumberParams() {
        // Changing these literals also changes the fallback result of fromJson.
        this(1, 6);
    }
    
    public final int getGroups() {
        return groups;
    }
    
    public final int getDigits() {
        return digits;
    }
    
    @NotNull
    public final Map<java.lang.String, java.lang.Object> toMap() {
        Pair[] pairs = new Pair[2];
        // Integer.valueOf boxes the ints because the map values are Objects. The map keeps groups
        // before digits.
        pairs[0] = new Pair("groups", Integer.valueOf(groups));
        pairs[1] = new Pair("digits", Integer.valueOf(digits));
        return MapsKt.mapOf(pairs);
    }
    
    @Override
    public boolean equals(@Nullable
    Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RandomNumberParams)) {
            return false;
        }
        RandomNumberParams that = (RandomNumberParams) other;
        if (groups != that.groups) {
            return false;
        }
        return digits == that.digits;
    }
    
    @Override
    public int hashCode() {
        int result = Integer.hashCode(groups) * 31;
        // For the default 1 and 6 this gives 1*31 + 6 = 37.
        return Integer.hashCode(digits) + result;
    }
    
    @NotNull
    @Override
    public String toString() {
        return "RandomNumberParams(groups=" + groups + ", digits=" + digits + ")";
    }
    
    @NotNull
    public static final app.model.RandomNumberParams.Companion Companion = new Companion();
    
    /**
     * 随机数参数伴生对象
     */
    public static final class Companion {
        
        private Companion() {
            super();
        }
        
        @NotNull
        public static app.model.RandomNumberParams fromJson(@Nullable
        String json) {
            // Null input, or blank input, returns 1 group of 6 digits.
            if (json != null && !StringsKt.isBlank(json)) {
                try {
                    // A parse exception of any kind is swallowed and replaced by the default.
                    return GsonHolder.getGson().fromJson(json, RandomNumberParams.class);
                } catch (Exception e) {
                    return new RandomNumberParams();
                }
            }
            return new RandomNumberParams();
        }
    }
}
