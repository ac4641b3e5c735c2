// Stand-in under the made-up name the decompiled code uses for kotlinx.coroutines.Dispatchers (a = Dispatchers.Default); hands on to it.
package d3;

import kotlinx.coroutines.Dispatchers;

public final class G_2 {
    public static final k3.e_2 a = new k3.e_2(Dispatchers.getDefault());

    private G_2() {
    }
}
