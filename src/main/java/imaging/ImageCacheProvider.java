package imaging;

import android.content.Context;

import coil.disk.DiskCache;
import coil.memory.MemoryCache;

import java.io.File;

import kotlin.jvm.functions.Function0;

/** The caches of the app's image loader (App.newImageLoader): 0 the memory cache, 1 the disk cache. */
@SuppressWarnings("rawtypes")
public final class ImageCacheProvider implements Function0 {

    private final Context context;
    private final int kind;

    public ImageCacheProvider(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Any kind other than 0 gives the disk cache.
        if (kind == 0) {
            // Limited to a quarter of the memory the builder takes as available to the app.
            return new MemoryCache.Builder(context).maxSizePercent(0.25).build();
        }
        // Capped at 2% of the cache directory's volume, in the image_cache folder under cacheDir.
        return new DiskCache.Builder()
                .directory(new File(context.getCacheDir(), "image_cache"))
                .maxSizePercent(0.02)
                .build();
    }
}
