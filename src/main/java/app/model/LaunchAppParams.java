/*
 * Carries the package name and display name of an app to launch. The nested parser turns a JSON
 * string into an instance through the Gson returned by GsonHolder. On null, blank or unparseable
 * input it returns an instance with both fields empty, so parsing failures are not thrown to
 * callers. toMap exports only the package name.
 */
package app.model;

import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import java.util.Map;

public final class LaunchAppParams {

    private final String package_name;

    private final String app_name;

    /**
     * Shared parser instance; parse is static, so it can also be called through the class
     * directly.
     */
    public static final LaunchAppParser Companion = new LaunchAppParser(0);

    /**
     * Both the no-argument and int constructors end in the two-string constructor with empty
     * strings; the int value is unused.
     */
    public LaunchAppParams() {
        this(0);
    }

    public LaunchAppParams(int ignored) {
        this("", "");
    }

    public final String getAppName() {
        return this.app_name;
    }

    public final String getPackageName() {
        return this.package_name;
    }

    /**
     * Only package_name goes into the map; app_name is left out.
     */
    public final Map toMap() {
        return MapsKt.mapOf(new Pair("package_name", this.package_name));
    }

    public LaunchAppParams(String package_name, String app_name) {
        // Null names are rejected here with an exception, so instances built through this
        // constructor hold non-null strings.
        Intrinsics.checkNotNullParameter(package_name, "package_name");
        Intrinsics.checkNotNullParameter(app_name, "app_name");
        this.package_name = package_name;
        this.app_name = app_name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LaunchAppParams)) {
            return false;
        }
        LaunchAppParams launchAppParams = (LaunchAppParams) obj;
        if (!Intrinsics.areEqual(this.package_name, launchAppParams.package_name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.app_name, launchAppParams.app_name)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.app_name.hashCode() + (this.package_name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "LaunchAppParams(package_name=" + this.package_name + ", app_name=" + this.app_name + ")";
    }

    public static final class LaunchAppParser {
        private LaunchAppParser() {
        }

        /**
         * Blank input is checked first because there is nothing to parse. Any exception raised
         * while parsing yields the empty default instead.
         */
        public static LaunchAppParams parse(String json) {
            if (json == null || StringsKt.isBlank(json)) {
                return new LaunchAppParams(0);
            }
            try {
                return GsonHolder.getGson().fromJson(json, LaunchAppParams.class);
            } catch (Exception e) {
                return new LaunchAppParams(0);
            }
        }

        public LaunchAppParser(int ignored) {
        }
    }
}
