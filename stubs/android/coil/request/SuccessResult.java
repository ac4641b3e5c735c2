// Stands in for coil.request.SuccessResult (Coil 2, an Android AAR not usable here): a loaded image, where it came
// from and the cache keys it is kept under.
package coil.request;

import android.graphics.drawable.Drawable;

import coil.decode.DataSource;
import coil.memory.MemoryCache;

public final class SuccessResult extends ImageResult {
    private final Drawable drawable;
    private final ImageRequest request;
    private final DataSource dataSource;
    private final MemoryCache.Key memoryCacheKey;
    private final String diskCacheKey;
    private final boolean isSampled;
    private final boolean isPlaceholderCached;

    public SuccessResult(Drawable drawable, ImageRequest request, DataSource dataSource, MemoryCache.Key memoryCacheKey, String diskCacheKey, boolean isSampled, boolean isPlaceholderCached) {
        this.drawable = drawable;
        this.request = request;
        this.dataSource = dataSource;
        this.memoryCacheKey = memoryCacheKey;
        this.diskCacheKey = diskCacheKey;
        this.isSampled = isSampled;
        this.isPlaceholderCached = isPlaceholderCached;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public ImageRequest getRequest() {
        return request;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public MemoryCache.Key getMemoryCacheKey() {
        return memoryCacheKey;
    }

    public String getDiskCacheKey() {
        return diskCacheKey;
    }

    public boolean isSampled() {
        return isSampled;
    }

    public boolean isPlaceholderCached() {
        return isPlaceholderCached;
    }
}
