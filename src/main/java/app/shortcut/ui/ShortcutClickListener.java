/*
 * Click listener for ShortcutActivity: variant 0 closes the activity, and any other variant shows
 * a ShortcutListFragment dialog tagged "ActionTypeSheet".
 */
package app.shortcut.ui;

import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentManager;

import com.obnonix.app.ui.shortcut.ShortcutActivity;

public final class ShortcutClickListener implements View.OnClickListener {

    public final int variant;

    public final ShortcutActivity activity;

    public ShortcutClickListener(ShortcutActivity shortcutActivity, int variant) {
        this.variant = variant;
        this.activity = shortcutActivity;
    }

    @Override
    public final void onClick(View view) {
        ShortcutActivity shortcutActivity = this.activity;
        switch (this.variant) {
            case 0:
                shortcutActivity.finish();
                break;
            default:
                // Variant 4 falls to the default branch of ShortcutCallbacks.invoke, so a pick
                // from this sheet opens the action sheet for a new action of that type.
                DialogFragment dialogFragment = new ShortcutListFragment(new ShortcutCallbacks(shortcutActivity, 4));
                FragmentHostCallback host = shortcutActivity.mFragments.mHost;
                dialogFragment.mDismissed = false;
                dialogFragment.mShownByMe = true;
                FragmentManager fragmentManager = host.mFragmentManager;
                fragmentManager.getClass();
                BackStackRecord transaction = new BackStackRecord(fragmentManager);
                transaction.mReorderingAllowed = true;
                // Container ID 0 adds the fragment without a view container, so the dialog
                // fragment shows as its own window.
                transaction.doAddOp(0, dialogFragment, "ActionTypeSheet", 1);
                transaction.commitInternal(false);
                break;
        }
    }
}
