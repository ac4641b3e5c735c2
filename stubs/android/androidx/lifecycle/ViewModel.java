// Stands in for androidx.lifecycle.ViewModel (lifecycle-viewmodel, Android part not served here): state that
// outlives configuration changes; the closeables added to it (viewModelScope) are closed when its store clears it.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Only keyed closeables are held here; the real class also takes unkeyed ones, through
 * addCloseable(AutoCloseable) and its constructors.
 */
public abstract class ViewModel {
    private final Map<String, AutoCloseable> keyedCloseables = new LinkedHashMap<>();
    private volatile boolean cleared;

    public ViewModel() {
    }

    protected void onCleared() {
    }

    public void addCloseable(String key, AutoCloseable closeable) {
        if (cleared) {
            closeQuietly(closeable);
            return;
        }
        AutoCloseable old;
        synchronized (keyedCloseables) {
            old = keyedCloseables.put(key, closeable);
        }
        if (old != null && old != closeable) {
            closeQuietly(old);
        }
    }

    public <T extends AutoCloseable> T getCloseable(String key) {
        synchronized (keyedCloseables) {
            @SuppressWarnings("unchecked")
            T value = (T) keyedCloseables.get(key);
            return value;
        }
    }

    final void clear() {
        cleared = true;
        synchronized (keyedCloseables) {
            for (AutoCloseable c : keyedCloseables.values()) {
                closeQuietly(c);
            }
            keyedCloseables.clear();
        }
        onCleared();
    }

    private static void closeQuietly(AutoCloseable closeable) {
        try {
            closeable.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
