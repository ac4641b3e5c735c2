// Stands in for androidx.fragment.app.FragmentController (fragment, not served here): the activity's link to its
// fragment host.
package androidx.fragment.app;

public class FragmentController {
    public final FragmentHostCallback mHost;

    FragmentController(FragmentHostCallback host) {
        mHost = host;
    }
}
