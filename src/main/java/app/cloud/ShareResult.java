package app.cloud;

/**
 * Outcome of a cloud upload: {@link Success} with the stored file, or {@link Failure} with a text to show.
 */
public abstract class ShareResult {
}
