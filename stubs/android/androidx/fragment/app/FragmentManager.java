// Stands in for androidx.fragment.app.FragmentManager (fragment, not served here): the fragments of one activity.
// Adding one (DialogFragment.show) runs on the main thread after the caller returns, like a committed transaction:
// the fragment is attached, its view created and, for a dialog fragment, its dialog shown.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity host;
    private final List<Fragment> added = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    void add(Fragment fragment, String tag) {
        fragment.mFragmentManager = this;
        fragment.mRemoving = false;
        handler.post(() -> {
            // Adding an already added fragment is ignored here; the library throws
            // IllegalStateException.
            if (destroyed || added.contains(fragment) || fragment.mRemoving) {
                return;
            }
            added.add(fragment);
            fragment.performAttach(host, tag);
            fragment.performCreateView();
            fragment.performStart();
        });
    }

    void remove(Fragment fragment) {
        if (!added.remove(fragment)) {
            fragment.mRemoving = true;
            return;
        }
        fragment.performDestroy();
    }

    void dispatchDestroy() {
        destroyed = true;
        for (Fragment fragment : new ArrayList<>(added)) {
            remove(fragment);
        }
    }
}
