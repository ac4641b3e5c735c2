// Stands in for androidx.fragment.app.DialogFragment (fragment, not served here): a fragment shown in its own dialog;
// show() adds it to the FragmentManager, and dismissing or cancelling the dialog removes it again.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The dialog is made when the fragment asks for its inflater, takes the created view as its
 * content, and is shown at start unless dismissed. On destroy it loses its dismiss listener before
 * it is dismissed, so dismiss() does not run again.
 */
public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    private Dialog mDialog;
    public boolean mDismissed = true;
    public boolean mShownByMe;
    private boolean mViewDestroyed;

    public DialogFragment() {
    }

    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        mShownByMe = true;
        manager.add(this, tag);
    }

    public void dismiss() {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
        }
        if (mFragmentManager != null) {
            mFragmentManager.remove(this);
        }
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public int getTheme() {
        return 0;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext(), getTheme());
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!mViewDestroyed) {
            dismiss();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        mDialog = onCreateDialog(savedInstanceState);
        mDialog.setOnCancelListener(this);
        mDialog.setOnDismissListener(this);
        return LayoutInflater.from(mDialog.getContext());
    }

    @Override
    void performCreateView() {
        mViewDestroyed = false;
        super.performCreateView();
        View view = mView;
        if (view != null) {
            mDialog.setContentView(view);
        }
    }

    @Override
    void performStart() {
        if (mDialog != null && !mDismissed) {
            mDialog.show();
        }
    }

    @Override
    void performDestroy() {
        mViewDestroyed = true;
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
        super.performDestroy();
        mDialog = null;
    }
}
