/*
 * Click listener for ShortcutExecutionActivity; both variant values lead to the same stopAndExit
 * call, so the variant passed in does not change behaviour.
 */
package app.shortcut.ui;

import android.view.View;

import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity;

public final class ShortcutExecutionClickListener implements View.OnClickListener {

    public final int variant;

    public final ShortcutExecutionActivity activity;

    public ShortcutExecutionClickListener(ShortcutExecutionActivity shortcutExecutionActivity, int variant) {
        this.variant = variant;
        this.activity = shortcutExecutionActivity;
    }

    @Override
    public final void onClick(View view) {
        ShortcutExecutionActivity shortcutExecutionActivity = this.activity;
        switch (this.variant) {
            case 0:
                shortcutExecutionActivity.stopAndExit();
                break;
            default:
                shortcutExecutionActivity.stopAndExit();
                break;
        }
    }
}
