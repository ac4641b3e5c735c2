// Stands in for coil.ImageLoader (Coil 2, an Android AAR not usable here): enqueue loads a request's data (a File,
// a file path, a file:/content:/android.resource: Uri or string, or an http(s) URL) in the background, decodes it
// with BitmapFactory, applies the request's transformations and sets the result on the target on the main thread,
// telling the request's listener. Decoded bitmaps are kept in the memory cache, downloads in the disk cache.
package coil;

import android.content.Context;

import coil.disk.DiskCache;
import coil.memory.MemoryCache;
import coil.request.Disposable;
import coil.request.ImageRequest;
import kotlin.jvm.functions.Function0;

public interface ImageLoader {
    Disposable enqueue(ImageRequest request);

    final class Builder {
        private final Context context;
        private Function0<? extends MemoryCache> memoryCache;
        private Function0<? extends DiskCache> diskCache;
        private int crossfadeMillis;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder memoryCache(Function0<? extends MemoryCache> initializer) {
            this.memoryCache = initializer;
            return this;
        }

        public Builder diskCache(Function0<? extends DiskCache> initializer) {
            this.diskCache = initializer;
            return this;
        }

        public Builder crossfade(int durationMillis) {
            this.crossfadeMillis = Math.max(0, durationMillis);
            return this;
        }

        public ImageLoader build() {
            Function0<? extends MemoryCache> memory = memoryCache;
            if (memory == null) {
                memory = new Function0<MemoryCache>() {
                    @Override
                    public MemoryCache invoke() {
                        return new MemoryCache.Builder(context).build();
                    }
                };
            }
            Function0<? extends DiskCache> disk = diskCache;
            if (disk == null) {
                disk = new Function0<DiskCache>() {
                    @Override
                    public DiskCache invoke() {
                        return new DiskCache.Builder().directory(new java.io.File(context.getCacheDir(), "image_cache")).build();
                    }
                };
            }
            return new RealImageLoader(context, memory, disk, crossfadeMillis);
        }
    }
}
