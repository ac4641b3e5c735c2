package app.model;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

/**
 * Parameters for writing an email: address, body, and whether to attach the location as a link of
 * the given map provider.
 */
public final class EmailParams {

    public static final Companion Companion = new Companion();
    private final String address;
    private final String body;
    /**
     * With no SerializedName, Gson reads these field names as the JSON keys, which is why they are
     * snake_case. toMap writes the same four keys.
     */
    private final boolean attach_location;
    private final String map_provider;

    public EmailParams(String address, String body, boolean attachLocation, String mapProvider) {
        this.address = address;
        this.body = body;
        this.attach_location = attachLocation;
        this.map_provider = mapProvider;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getBody() {
        return this.body;
    }

    public final boolean getAttachLocation() {
        return this.attach_location;
    }

    public final String getMapProvider() {
        return this.map_provider;
    }

    public final Map toMap() {
        return MapsKt.mapOf(
                new Pair("address", this.address),
                new Pair("body", this.body),
                new Pair("attach_location", this.attach_location),
                new Pair("map_provider", this.map_provider));
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Null, blank or malformed JSON gives an empty address and body, location off, baidu maps.
         */
        public static EmailParams fromJson(String json) {
            if (json != null && !StringsKt.isBlank(json)) {
                try {
                    // Only null, blank or unparsable input gets the defaults. Keys missing from
                    // valid JSON are not filled from them.
                    return GsonHolder.getGson().fromJson(json, EmailParams.class);
                } catch (Exception ignored) {
                    return new EmailParams("", "", false, "baidu");
                }
            }
            return new EmailParams("", "", false, "baidu");
        }
    }
}
