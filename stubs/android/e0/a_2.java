// Stand-in under the made-up name the decompiled code uses for androidx.fragment.app.BackStackRecord (o = mReorderingAllowed, e = add with a tag, d = commit);
// hands on to the fragment manager: committing an added dialog fragment shows it under its tag.
package e0;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    private final H_2 fragmentManager;
    private final List<Object[]> added = new ArrayList<>();
    public boolean o;

    public a_2(H_2 fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** add(containerViewId, fragment, tag) (opcmd 1 = add) */
    public final void e(int containerViewId, m_2 fragment, String tag, int opcmd) {
        added.add(new Object[]{fragment, tag});
    }

    /** commit (allowStateLoss is not needed here) */
    public final int d(boolean allowStateLoss) {
        for (Object[] op : added) {
            ((m_2) op[0]).show(fragmentManager.manager(), (String) op[1]);
        }
        added.clear();
        return 0;
    }
}
