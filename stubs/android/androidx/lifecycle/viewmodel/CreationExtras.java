// Stands in for androidx.lifecycle.viewmodel.CreationExtras (lifecycle-viewmodel, not served here): extra values
// handed to a ViewModelProvider.Factory when it creates a view model (the Application, the key).
package androidx.lifecycle.viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CreationExtras {
    final Map<Key<?>, Object> map = new LinkedHashMap<>();

    public abstract <T> T get(Key<T> key);

    public interface Key<T> {
    }

    public static final class Empty extends CreationExtras {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }

        @Override
        public <T> T get(Key<T> key) {
            return null;
        }
    }
}
