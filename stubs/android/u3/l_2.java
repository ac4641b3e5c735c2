// Stand-in under the made-up name the decompiled code uses for kotlin.ResultKt (n = createFailure) and androidx.viewbinding.ViewBindings (q = findChildViewById);
// hands on to them.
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
}
