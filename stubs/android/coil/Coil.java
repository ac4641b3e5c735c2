// Stands in for coil.Coil (Coil 2, an Android AAR not usable here): the shared ImageLoader, made on first use by
// the Application when it is an ImageLoaderFactory, otherwise with the default settings. A new Application (as in
// each Robolectric test) gets a new loader.
package coil;

import android.content.Context;

public final class Coil {
    private static ImageLoader imageLoader;
    private static Context owner;

    private Coil() {
    }

    public static synchronized ImageLoader imageLoader(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Coil itself never replaces its first loader.
        if (imageLoader == null || owner != app) {
            imageLoader = app instanceof ImageLoaderFactory
                    ? ((ImageLoaderFactory) app).newImageLoader()
                    : new ImageLoader.Builder(app).build();
            owner = app;
        }
        return imageLoader;
    }
}
