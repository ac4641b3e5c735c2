/*
 * Supplies ShortcutActivity's view model inputs on demand: variant 0 returns the default factory,
 * 1 the ViewModelStore, and any other value the default creation extras, which are the three
 * inputs ViewModelProvider takes.
 */
package app.shortcut.ui;

import com.obnonix.app.ui.shortcut.ShortcutActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShortcutProvider extends Lambda implements Function0 {

    public final int variant;

    public final ShortcutActivity activity;

    public ShortcutProvider(ShortcutActivity shortcutActivity, int variant) {
        super(0);
        this.variant = variant;
        this.activity = shortcutActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
