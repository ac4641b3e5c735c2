/*
 * Lifecycle observer contract: start must be implemented, while complete and dispose default to
 * doing nothing.
 */
package app.image;

public interface RequestDelegate extends androidx.lifecycle.DefaultLifecycleObserver {
    default void complete() {
    }

    void start();

    default void dispose() {
    }
}
