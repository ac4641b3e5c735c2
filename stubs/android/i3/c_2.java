// Stand-in under the made-up name the decompiled code uses for kotlinx.coroutines.internal.ContextScope (internal, so a scope of its own over the same context).
package i3;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class c_2 implements CoroutineScope {
    private final CoroutineContext context;

    public c_2(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
