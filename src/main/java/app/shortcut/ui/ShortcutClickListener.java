package app.shortcut.ui;

import android.view.View;

import com.obnonix.app.ui.shortcut.ShortcutActivity;
import androidx.fragment.app.DialogFragment;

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
                int i = ShortcutActivity.DEFAULT_ID;
                shortcutActivity.finish();
                break;
            default:
                int i2 = ShortcutActivity.DEFAULT_ID;
                DialogFragment dialogFragment = new ShortcutListFragment(new ShortcutCallbacks(shortcutActivity, 4));
                dialogFragment.show(shortcutActivity.getSupportFragmentManager(), "ActionTypeSheet");
                break;
        }
    }
}
