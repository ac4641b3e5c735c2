// Stand-in under the made-up name the decompiled code uses for androidx.fragment.app.FragmentManager; hands on to the activity's fragment manager.
package e0;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class H_2 {
    private final FragmentActivity activity;

    public H_2(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentManager manager() {
        return activity.getSupportFragmentManager();
    }
}
