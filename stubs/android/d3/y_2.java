// Stand-in under the made-up name the decompiled code uses for kotlinx.coroutines.BuildersKt (o = launch, with the default-argument mask of its Kotlin form),
// SupervisorKt (b = SupervisorJob) and CoroutineScopeKt (a = CoroutineScope, d = cancel); hands on to them.
package d3;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class y_2 {
    private y_2() {
    }

    /** launch(scope, context, block); mask bit 1 = default context, bit 2 = default start (the only start here) */
    public static Job o(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        CoroutineContext used = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        return BuildersKt.launch(scope, used, CoroutineStart.DEFAULT, block);
    }

    /** CoroutineScope(context) */
    public static i3.c_2 a(CoroutineContext context) {
        return new i3.c_2(CoroutineScopeKt.CoroutineScope(context).getCoroutineContext());
    }

    /** SupervisorJob() */
    public static k0_2 b() {
        return new k0_2(SupervisorKt.SupervisorJob(null));
    }

    /** scope.cancel() */
    public static void d(CoroutineScope scope) {
        CoroutineScopeKt.cancel(scope, null);
    }
}
