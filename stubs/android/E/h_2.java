// Stand-in under the made-up name the decompiled code uses for androidx.lifecycle.ViewModelProvider (k = get(key, class)); hands on to it.
package E;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.a0_2;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class h_2 extends ViewModelProvider {
    public h_2(a0_2 store, Y_2 factory, h0.c_2 extras) {
        super(store.store, factory.factory, extras.extras);
    }

    /** get(key, modelClass) */
    @SuppressWarnings("unchecked")
    public ViewModel k(KClass<?> modelClass, String key) {
        return get(key, (Class<ViewModel>) JvmClassMappingKt.getJavaClass(modelClass));
    }
}
