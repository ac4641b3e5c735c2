package app.result;

import com.google.gson.Gson;

/**
 * Turns a shortcut action's params object into its params JSON (Gson; Gson itself is final, so it is held).
 */
public class ResultHandler {
    public final Gson gson = new Gson();

    /** The params JSON of src. */
    public final String toJson(Object src) {
        return gson.toJson(src);
    }
}
