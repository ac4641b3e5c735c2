// Stand-in under the made-up name the decompiled code uses for androidx.activity.result.ActivityResultLauncher; hands on to it.
package app.util;

import androidx.activity.result.ActivityResultLauncher;

public class g_2<I> extends e0.n_2<I> {
    public g_2(ActivityResultLauncher<I> delegate) {
        super(delegate);
    }
}
