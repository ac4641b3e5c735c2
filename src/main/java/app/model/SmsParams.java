/*
 * Parameters for sending a text message: phone, content, whether to attach the location, and a map
 * type. The companion's fromJson reads them from JSON, and toMap writes them back under the same
 * snake-case keys. Null, blank or unparsable input gives empty phone and content, no location, and
 * the fixed default map-type string.
 */
package app.model;

import app.util.ModelHelpers;
import kotlin.collections.MapsKt;
import java.util.Map;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import java.util.Objects;

public final class SmsParams {
    private final String phone;
    private final String content;
    private final boolean send_location;
    private final String map_type;

    public static final Companion Companion = new Companion(0);

    public SmsParams() {
        this(0);
    }

    public final String getContent() {
        return content;
    }

    public final String getMapType() {
        return map_type;
    }

    public final String getPhone() {
        return phone;
    }

    public final boolean getSendLocation() {
        return send_location;
    }

    /**
     * The int is not read. The defaults are empty phone and content, send_location false, and the
     * same map-type string that fromJson falls back to.
     */
    public SmsParams(int ignored) {
        this("", "", false, "baidu");
    }

    /**
     * Phone and content are null-checked. The map type may be null and is stored as given.
     */
    public SmsParams(String phone, String content, boolean sendLocation, String mapType) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(content, "content");
        this.phone = phone;
        this.content = content;
        send_location = sendLocation;
        map_type = mapType;
    }

    /**
     * Keys are phone, content, send_location and map_type, and send_location is boxed to Boolean
     * in the map.
     */
    public final Map toMap() {
        String phone = this.phone;
        String content = this.content;
        boolean sendLocation = this.send_location;
        String mapType = this.map_type;
        Map map =
                MapsKt.mapOf(
                        new Pair("phone", phone),
                        new Pair("content", content),
                        new Pair("send_location", sendLocation),
                        new Pair("map_type", mapType)
                );
        return map;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SmsParams)) return false;
        SmsParams other = (SmsParams) obj;
        if (!Intrinsics.areEqual(phone, other.phone)) return false;
        if (!Intrinsics.areEqual(content, other.content)) return false;
        if (send_location != other.send_location) return false;
        if (!Intrinsics.areEqual(map_type, other.map_type)) return false;
        return true;
    }

    public final int hashCode() {
        // Phone and content go through ModelHelpers.hashString and send_location through
        // hashBoolean, all with multiplier 31. Objects.hashCode makes a null map type add 0 at the
        // end.
        return Objects.hashCode(map_type) + ModelHelpers.hashBoolean(ModelHelpers.hashString(phone.hashCode() * 31, 31, content), 31, send_location);
    }

    public final String toString() {
        String phone = this.phone;
        String content = this.content;
        boolean sendLocation = this.send_location;
        String mapType = this.map_type;

        StringBuilder sb = new StringBuilder();
        sb.append("SmsParams(phone=");
        sb.append(phone);
        sb.append(", content=");
        sb.append(content);
        sb.append(", send_location=");
        sb.append(sendLocation);
        sb.append(", map_type=");
        sb.append(mapType);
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
         * Non-blank input returns Gson's result as is. The default for null or blank text and the
         * one built after a parse exception hold the same values.
         */
        public static SmsParams fromJson(String json) {
            if (json != null) {
                boolean blank = StringsKt.isBlank(json);
                if (!blank) {
                    try {
                        return GsonHolder.getGson().fromJson(json, SmsParams.class);
                    } catch (Exception e) {
                        return new SmsParams(0);
                    }
                }
            }
            return new SmsParams("", "", false, "baidu");
        }

    }
}
