/*
 * Text taken from a string resource id and format arguments; resolve turns nested ResourceText
 * arguments into strings first.
 */
package app.cloud;

public final class FormattedString extends ResourceText {
    public final Object[] formatArgs;
    public final int resourceId;

    public FormattedString(int resourceId, Object... formatArgs) {
        super();
        this.resourceId = resourceId;
        this.formatArgs = formatArgs;
    }
}
