// Stands in for Coil 2's internal coil.memory.RealMemoryCache: the LruCache behind MemoryCache.Builder.build().
package coil.memory;

import android.util.LruCache;

final class RealMemoryCache implements MemoryCache {
    /**
     * Only a strong LRU here; Coil's also keeps evicted bitmaps under weak references.
     */
    private final LruCache<Key, Value> cache;

    RealMemoryCache(int maxSize) {
        cache = new LruCache<Key, Value>(maxSize) {
            @Override
            protected int sizeOf(Key key, Value value) {
                return Math.max(1, value.getBitmap().getAllocationByteCount());
            }
        };
    }

    @Override
    public Value get(Key key) {
        return cache.get(key);
    }

    @Override
    public void set(Key key, Value value) {
        cache.put(key, value);
    }
}
