// Stands in for androidx.fragment.app.FragmentHostCallback (fragment, not served here): the host of an activity's
// fragments, holding its FragmentManager.
package androidx.fragment.app;

public class FragmentHostCallback {
    public final FragmentManager mFragmentManager;

    FragmentHostCallback(FragmentActivity activity) {
        mFragmentManager = new FragmentManager(activity);
    }
}
