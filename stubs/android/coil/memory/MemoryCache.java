// Stands in for coil.memory.MemoryCache (Coil 2, an Android AAR not usable here): decoded bitmaps by key, least
// recently used first out once their bytes pass the maximum size (by default a quarter of the app's memory class).
package coil.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.Collections;
import java.util.Map;

public interface MemoryCache {
    Value get(Key key);

    void set(Key key, Value value);

    final class Key {
        private final String key;
        private final Map<String, String> extras;

        public Key(String key) {
            this(key, Collections.<String, String>emptyMap());
        }

        public Key(String key, Map<String, String> extras) {
            this.key = key;
            this.extras = extras;
        }

        public String getKey() {
            return key;
        }

        public Map<String, String> getExtras() {
            return extras;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Key && key.equals(((Key) other).key) && extras.equals(((Key) other).extras);
        }

        @Override
        public int hashCode() {
            return key.hashCode() * 31 + extras.hashCode();
        }

        @Override
        public String toString() {
            return "Key(key=" + key + ", extras=" + extras + ")";
        }
    }

    /**
     * Holds only the bitmap; Coil's Value also carries an extras map.
     */
    final class Value {
        private final Bitmap bitmap;

        public Value(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    final class Builder {
        private final Context context;
        private double maxSizePercent = 0.25;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder maxSizePercent(double percent) {
            this.maxSizePercent = percent;
            return this;
        }

        public MemoryCache build() {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // This always takes the plain memory class, even for a large-heap app, where Coil uses
            // the large memory class instead.
            int memoryClassMegabytes = am != null && am.getMemoryClass() > 0 ? am.getMemoryClass() : 256;
            int size = (int) (maxSizePercent * memoryClassMegabytes * 1024 * 1024);
            return new RealMemoryCache(Math.max(1, size));
        }
    }
}
