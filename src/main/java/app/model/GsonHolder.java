/*
 * Keeps one Gson instance, built when the class loads, which the params classes' fromJson methods
 * share.
 */
package app.model;

import com.google.gson.Gson;

public final class GsonHolder {
    private static final String LAUNCH_UI_META_KEY = "_launch_ui";

    private static final Gson gson = new Gson();

    public static final Gson getGson() {
        return gson;
    }
}
