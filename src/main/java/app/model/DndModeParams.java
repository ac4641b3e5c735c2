package app.model;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

/**
 * Do-not-disturb action parameter; the mode defaults to "toggle".
 */
public final class DndModeParams {

    public static final Companion Companion = new Companion();
    private final String mode;

    public DndModeParams(String mode) {
        this.mode = mode;
    }

    public final String getMode() {
        return this.mode;
    }

    public final Map toMap() {
        // The map holds the single key "mode".
        return MapsKt.mapOf(new Pair("mode", this.mode));
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Null, blank or malformed JSON falls back to "toggle".
         */
        public static DndModeParams fromJson(String json) {
            // Blank input never reaches Gson and gets the default directly.
            if (json != null && !StringsKt.isBlank(json)) {
                try {
                    // Valid JSON that lacks a mode key is not given "toggle"; that default applies
                    // only to the two fallback paths.
                    return GsonHolder.getGson().fromJson(json, DndModeParams.class);
                } catch (Exception ignored) {
                    return new DndModeParams("toggle");
                }
            }
            return new DndModeParams("toggle");
        }
    }
}
