// Stand-in under the made-up name the decompiled code uses for kotlinx.coroutines.scheduling.DefaultScheduler (Dispatchers.Default); holds it.
package k3;

import kotlinx.coroutines.CoroutineDispatcher;

public final class e_2 {
    public final CoroutineDispatcher dispatcher;

    public e_2(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
