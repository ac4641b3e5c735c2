/*
 * Carries one file path for showing a photo. The companion reads it from JSON, and toMap writes it
 * out as a one-entry map. Every fallback path yields an empty path.
 */
package app.model;

import kotlin.collections.MapsKt;
import java.util.Map;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ShowPhotoParams {
    private final String file_path;

    public static final Companion Companion = new Companion(0);

    public ShowPhotoParams() {
        this(0);
    }

    public final String getFilePath() {
        return file_path;
    }

    /**
     * The int is not read. This delegates to the String constructor with an empty path.
     */
    public ShowPhotoParams(int ignored) {
        this("");
    }

    public ShowPhotoParams(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "file_path");
        file_path = filePath;
    }

    /**
     * The single key is file_path, spelled like the field, and holds the path as stored.
     */
    public final Map toMap() {
        String filePath = this.file_path;
        Map map = MapsKt.mapOf(new Pair("file_path", filePath));
        return map;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ShowPhotoParams)) return false;
        ShowPhotoParams other = (ShowPhotoParams) obj;
        if (!Intrinsics.areEqual(file_path, other.file_path)) return false;
        return true;
    }

    public final int hashCode() {
        return file_path.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ShowPhotoParams(file_path=");
        sb.append(file_path);
        sb.append(")");
        return sb.toString();
    }

    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(int ignored) {
        }

        /**
         * For non-blank input, whatever Gson builds is returned as is.
         */
        public static ShowPhotoParams fromJson(String json) {
            if (json != null) {
                boolean blank = StringsKt.isBlank(json);
                if (!blank) {
                    try {
                        return GsonHolder.getGson().fromJson(json, ShowPhotoParams.class);
                    } catch (Exception e) {
                        // A parse exception and a null or blank input (below) both end in an
                        // instance with an empty path.
                        return new ShowPhotoParams(0);
                    }
                }
            }
            return new ShowPhotoParams("");
        }

    }
}
