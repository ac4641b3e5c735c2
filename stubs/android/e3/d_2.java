// Stand-in under the made-up name the decompiled code uses for kotlinx.coroutines.android.HandlerContext (the main dispatcher); holds it.
package e3;

import kotlinx.coroutines.MainCoroutineDispatcher;

public final class d_2 {
    public final MainCoroutineDispatcher dispatcher;

    public d_2(MainCoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
