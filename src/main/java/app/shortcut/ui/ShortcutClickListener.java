package app.shortcut.ui;

import android.view.View;

import com.obnonix.app.ui.shortcut.ShortcutActivity;

/**
 * Variant 0 closes the screen; any other value opens the sheet for choosing an action type.
 */
public final class ShortcutClickListener implements View.OnClickListener {

    public final int variant;

    public final ShortcutActivity activity;

    public ShortcutClickListener(ShortcutActivity shortcutActivity, int i) {
        this.variant = i;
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
                e0.m_2 dialogFragment = new ShortcutListFragment(new ShortcutCallbacks(shortcutActivity, 4));
                e0.v_2 host = (e0.v_2) shortcutActivity.u.b;
                // These flags show the fragment as a dialog added by this call, not by a layout.
                dialogFragment.h0 = false;
                dialogFragment.i0 = true;
                e0.H_2 fragmentManager = host.d;
                fragmentManager.getClass();
                e0.a_2 transaction = new e0.a_2(fragmentManager);
                transaction.o = true;
                transaction.e(0, dialogFragment, "ActionTypeSheet", 1);
                // The transaction is committed without allowing state loss, so it fails if the
                // state was already saved.
                transaction.d(false);
                break;
        }
    }
}
