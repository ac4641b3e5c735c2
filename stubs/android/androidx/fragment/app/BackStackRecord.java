// Stands in for androidx.fragment.app.BackStackRecord (fragment, not served here), the FragmentTransaction that
// FragmentManager.beginTransaction() hands out (mReorderingAllowed and doAddOp belong to FragmentTransaction there):
// it collects added fragments and adds them to the FragmentManager when committed.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public final class BackStackRecord {
    private final FragmentManager mManager;
    private final List<Fragment> mAdded = new ArrayList<>();
    private final List<String> mTags = new ArrayList<>();
    public boolean mReorderingAllowed;

    public BackStackRecord(FragmentManager manager) {
        mManager = manager;
    }

    /** Records an operation; opcmd 1 (OP_ADD) adds the fragment under the tag, the only one used here. */
    public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        // containerViewId and opcmd are ignored here: every call adds the fragment.
        mAdded.add(fragment);
        mTags.add(tag);
    }

    public int commitInternal(boolean allowStateLoss) {
        for (int i = 0; i < mAdded.size(); i++) {
            mManager.add(mAdded.get(i), mTags.get(i));
        }
        mAdded.clear();
        mTags.clear();
        return 0;
    }
}
