package app.data;

/**
 * The params-JSON builder the shortcut editor sheet holds (app.result.ResultHandler under the name the sheet
 * imports).
 */
public final class ResultHandler extends app.result.ResultHandler {
    /** toJson */
    public final String f(Object src) {
        return toJson(src);
    }
}
