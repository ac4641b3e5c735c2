// Stand-in under the made-up name the decompiled code uses for androidx.fragment.app.DialogFragment (h0 = mDismissed, i0 = mShownByMe, set before a made-up
// transaction shows it); hands on to it.
package e0;

import androidx.fragment.app.DialogFragment;

public class m_2 extends DialogFragment {
    public boolean h0;
    public boolean i0;

    public m_2() {
    }
}
