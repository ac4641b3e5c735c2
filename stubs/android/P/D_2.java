// Stand-in under the made-up name the decompiled code uses for androidx.core.view.ViewCompat (c = requestApplyInsets); hands on to it.
package P;

import android.view.View;
import androidx.core.view.ViewCompat;

public final class D_2 {
    private D_2() {
    }

    /** ViewCompat.requestApplyInsets */
    public static void c(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
