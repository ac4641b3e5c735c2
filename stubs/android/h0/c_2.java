// Stand-in under the made-up name the decompiled code uses for androidx.lifecycle.viewmodel.CreationExtras; hands on to the activity's default extras.
package h0;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class c_2 {
    public final CreationExtras extras;

    public c_2(CreationExtras extras) {
        this.extras = extras;
    }
}
