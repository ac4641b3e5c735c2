// Stand-in under the made-up name the decompiled code uses for kotlin.ResultKt (n = createFailure), androidx.viewbinding.ViewBindings (q = findChildViewById) and
// CoroutineContext.plus (Q, of the main dispatcher and a job); hands on to them.
package u3;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import kotlin.ResultKt;

public final class l_2 {
    private l_2() {
    }

    /** ResultKt.createFailure */
    public static Object n(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** ViewBindings.findChildViewById */
    public static <T extends View> T q(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** dispatcher + job */
    public static kotlin.coroutines.CoroutineContext Q(e3.d_2 dispatcher, d3.k0_2 job) {
        return dispatcher.dispatcher.plus(job.job);
    }
}
