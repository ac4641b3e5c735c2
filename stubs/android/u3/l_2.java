// Stand-in under the made-up name the decompiled code uses for CoroutineContext.plus (Q, of the main dispatcher and a
// job); hands on to it.
package u3;

public final class l_2 {
    private l_2() {
    }

    /** dispatcher + job */
    public static kotlin.coroutines.CoroutineContext Q(e3.d_2 dispatcher, d3.k0_2 job) {
        return dispatcher.dispatcher.plus(job.job);
    }
}
