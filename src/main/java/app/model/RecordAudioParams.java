/*
 * Holds no state and only exposes a Companion instance created at class load.
 */
package app.model;

public final class RecordAudioParams {
    public static final Companion Companion = new Companion(0);

    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(int ignored) {
        }

    }
}
