/*
 * Immutable record of a finished image load: the drawable, the request that produced it, where the
 * data came from, the memory and disk cache keys, and two flags. equals and hashCode cover all
 * seven fields, so two results are equal only when every field matches.
 */
package app.image;

import android.graphics.drawable.Drawable;

import app.util.ModelHelpers;
import coil.decode.DataSource;
import coil.memory.MemoryCache;
import coil.request.ImageRequest;
import coil.request.ImageResult;
import kotlin.jvm.internal.Intrinsics;

public final class SuccessResult extends ImageResult {
    public final Drawable drawable;
    public final DataSource dataSource;
    public final String diskCacheKey;
    public final boolean isPlaceholderCached;
    public final boolean isSampled;
    public final MemoryCache.Key memoryCacheKey;
    public final ImageRequest request;

    public SuccessResult(Drawable drawable, ImageRequest imageRequest, DataSource dataSource, MemoryCache.Key memoryCacheKey, String diskCacheKey, boolean isPlaceholderCached, boolean isSampled) {
        this.drawable = drawable;
        this.request = imageRequest;
        this.dataSource = dataSource;
        this.memoryCacheKey = memoryCacheKey;
        this.diskCacheKey = diskCacheKey;
        this.isPlaceholderCached = isPlaceholderCached;
        this.isSampled = isSampled;
    }

    @Override
    public Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public ImageRequest getRequest() {
        return this.request;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult)) {
            return false;
        }
        SuccessResult successResult = (SuccessResult) obj;
        // dataSource is compared by reference; the other fields are compared by value, with null
        // allowed.
        return Intrinsics.areEqual(this.drawable, successResult.drawable) && Intrinsics.areEqual(this.request, successResult.request) && this.dataSource == successResult.dataSource && Intrinsics.areEqual(this.memoryCacheKey, successResult.memoryCacheKey) && Intrinsics.areEqual(this.diskCacheKey, successResult.diskCacheKey) && this.isPlaceholderCached == successResult.isPlaceholderCached && this.isSampled == successResult.isSampled;
    }

    public int hashCode() {
        // drawable, request and dataSource are hashed directly and would throw if null, while a
        // null cache key counts as 0. With both keys null: hash = (ds + (r + d*31)*31)*31,
        // hashWithKey = hash*31, and hashWithKey*31 is passed on; int overflow simply wraps.
        int hash = (this.dataSource.hashCode() + ((this.request.hashCode() + (this.drawable.hashCode() * 31)) * 31)) * 31;
        MemoryCache.Key memoryCacheKey = this.memoryCacheKey;
        int hashWithKey = (hash + (memoryCacheKey == null ? 0 : memoryCacheKey.hashCode())) * 31;
        String diskCacheKey = this.diskCacheKey;
        // isPlaceholderCached is folded in through ModelHelpers.hashBoolean, and the hash of
        // isSampled is added last.
        return Boolean.hashCode(this.isSampled) + ModelHelpers.hashBoolean((hashWithKey + (diskCacheKey != null ? diskCacheKey.hashCode() : 0)) * 31, 31, this.isPlaceholderCached);
    }
}
