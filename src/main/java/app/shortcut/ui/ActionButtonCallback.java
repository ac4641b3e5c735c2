package app.shortcut.ui;

import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The two row-button callbacks of the running shortcut's ActionAdapter, each taking the action id of the row: kind 0
 * is the primary inline button (pause / resume), kind 1 the row's stop button.
 */
public final class ActionButtonCallback implements Function1<Object, Unit> {
    private final ShortcutExecutionActivity activity;
    private final int kind;

    public ActionButtonCallback(ShortcutExecutionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object actionId) {
        // The adapter boxes the row's action id as an Integer; any other argument type fails with
        // a ClassCastException here.
        int id = ((Integer) actionId).intValue();
        // Every kind other than 0 is treated as stop, not only 1.
        switch (kind) {
            case 0:
                activity.onInlinePrimary(id);
                break;
            default:
                activity.onInlineStop(id);
                break;
        }
        return Unit.INSTANCE;
    }
}
