package app.shortcut.ui;

import com.obnonix.app.ui.shortcut.ShortcutActivity;

/**
 * Gives back one of three values from the activity, chosen by variant; anything above 1 takes the
 * last.
 */
public final class ShortcutProvider extends T2.i implements S2.a_2 {

    public final int variant;

    public final ShortcutActivity activity;

    public ShortcutProvider(ShortcutActivity shortcutActivity, int i) {
        super(0);
        this.variant = i;
        this.activity = shortcutActivity;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                return this.activity.h();
            case 1:
                return this.activity.c();
            default:
                return this.activity.a();
        }
    }
}
