// Stand-in under the made-up name the decompiled code uses for com.google.android.material.bottomsheet.BottomSheetDialogFragment; hands on to it.
// The framework's onCreateView/onViewCreated/onDestroyView reach the made-up forms v/C/w that subclasses override.
package i1;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class g_2 extends BottomSheetDialogFragment {
    public g_2() {
    }

    /** requireContext */
    public final Context H() {
        return requireContext();
    }

    /** getResources */
    public final Resources k() {
        return getResources();
    }

    /** getString */
    public final String l(int resId) {
        return getString(resId);
    }

    /** getString with format arguments */
    public final String m(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return v(inflater, container);
    }

    /** onCreateView */
    public View v(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        C(view);
    }

    /** onViewCreated */
    public void C(View view) {
    }

    @Override
    public final void onDestroyView() {
        w();
    }

    /** onDestroyView */
    public void w() {
        super.onDestroyView();
    }
}
