// Stands in for androidx.fragment.app.Fragment (fragment, not served here): a piece of UI hosted by a
// FragmentActivity; result launchers registered before it is attached are bound to the activity's result registry
// once it is.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * performAttach binds the result launchers that were registered before attachment.
 * performCreateView inflates through onGetLayoutInflater and calls onViewCreated only when the
 * view is non-null.
 */
public class Fragment {
    final String mWho = UUID.randomUUID().toString();
    FragmentActivity mHost;
    FragmentManager mFragmentManager;
    String mTag;
    View mView;
    boolean mRemoving;
    private final List<Runnable> onAttachActions = new ArrayList<>();
    private int nextLocalRequestCode;

    public Fragment() {
    }

    public final Context getContext() {
        return mHost;
    }

    public final Context requireContext() {
        // Returns null while detached, unlike the library, which throws IllegalStateException.
        return getContext();
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onDestroyView() {
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(mHost);
    }

    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(
            ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        String key = "fragment_" + mWho + "_rq#" + nextLocalRequestCode++;
        ActivityResultLauncher<?>[] delegate = new ActivityResultLauncher<?>[1];
        Runnable register = () -> delegate[0] = mHost.getActivityResultRegistry().register(key, contract, callback);
        if (mHost != null) {
            register.run();
        } else {
            onAttachActions.add(register);
        }
        // A launch before attachment finds no delegate and throws NullPointerException, where the
        // library throws IllegalStateException.
        return new ActivityResultLauncher<I>() {
            @Override
            @SuppressWarnings("unchecked")
            public void launch(I input) {
                ((ActivityResultLauncher<I>) delegate[0]).launch(input);
            }
        };
    }

    void performAttach(FragmentActivity host, String tag) {
        mHost = host;
        mTag = tag;
        for (Runnable action : onAttachActions) {
            action.run();
        }
        onAttachActions.clear();
    }

    void performCreateView() {
        LayoutInflater inflater = onGetLayoutInflater(null);
        View view = onCreateView(inflater, null, null);
        mView = view;
        if (view != null) {
            onViewCreated(view, null);
        }
    }

    void performStart() {
    }

    void performDestroy() {
        if (mView != null) {
            onDestroyView();
            mView = null;
        }
    }
}
