// Stand-in under the made-up name the decompiled code uses for androidx.fragment.app.FragmentController (the activity's field u; b = its host); hands on to the
// activity's fragment manager.
package e0;

import androidx.fragment.app.FragmentActivity;

public final class s_2 {
    public final v_2 b;

    public s_2(FragmentActivity activity) {
        this.b = new v_2(activity);
    }
}
