// Stand-in under the made-up name the decompiled code uses for kotlinx.coroutines.internal.MainDispatcherLoader (a = Dispatchers.Main); hands on to it.
package i3;

import kotlinx.coroutines.Dispatchers;

public final class n_2 {
    public static final e3.d_2 a = new e3.d_2(Dispatchers.getMain());

    private n_2() {
    }
}
