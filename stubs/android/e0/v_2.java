// Stand-in under the made-up name the decompiled code uses for androidx.fragment.app.FragmentHostCallback (d = its FragmentManager); hands on to the activity's.
package e0;

import androidx.fragment.app.FragmentActivity;

public final class v_2 {
    public final H_2 d;

    public v_2(FragmentActivity activity) {
        this.d = new H_2(activity);
    }
}
