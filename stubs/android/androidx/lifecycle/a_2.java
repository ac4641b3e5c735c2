// Stand-in under the made-up name the decompiled code uses for androidx.lifecycle.AndroidViewModel; hands on to it.
package androidx.lifecycle;

import android.app.Application;

public class a_2 extends AndroidViewModel {
    public a_2(Application application) {
        super(application);
    }
}
