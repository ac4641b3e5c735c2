package selection;

import com.obnonix.app.data.local.db.entity.ShortcutActionEntity;
import com.obnonix.app.ui.shortcut.ShortcutActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Merged callback of the shortcut editor; kind 2 opens the editor sheet for the action at the given position.
 */
public final class ShortcutSelectionCallback implements Function2<Object, Object, Object> {
    public final int kind;
    public final ShortcutActivity activity;

    public ShortcutSelectionCallback(int kind, ShortcutActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object position, Object action) {
        // Only kind 2 is handled here; any other kind fails at once instead of silently doing
        // nothing.
        if (kind != 2) {
            throw new IllegalStateException("ShortcutSelectionCallback has no kind " + kind);
        }
        // The caller must pass an Integer position and a ShortcutActionEntity; anything else
        // throws ClassCastException.
        activity.showActionSheet((Integer) position, (ShortcutActionEntity) action);
        return Unit.INSTANCE;
    }
}
