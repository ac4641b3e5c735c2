package app.cloud;

/**
 * Exception whose user-facing text is resolved later from a ResourceText rather than fixed when it
 * is thrown.
 */
public final class LocalizedException extends Exception {
    public final ResourceText text;

    public LocalizedException(ResourceText text) {
        super();
        this.text = text;
    }

    // The message is carried by the text field instead
    @Override
    public String getMessage() {
        return null;
    }

}
