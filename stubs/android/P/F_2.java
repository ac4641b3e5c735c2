// Stand-in under the made-up name the decompiled code uses for androidx.core.view.ViewCompat (l = setOnApplyWindowInsetsListener); hands on to it.
package P;

import android.view.View;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

public final class F_2 {
    private F_2() {
    }

    /** ViewCompat.setOnApplyWindowInsetsListener */
    public static void l(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
