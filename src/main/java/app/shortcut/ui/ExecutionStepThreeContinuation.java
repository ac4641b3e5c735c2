/*
 * Keeps the state of a suspended static runActions call on ShortcutExecutionActivity: the action
 * list, the current ShortcutActionEntity, the two handlers, a count, an index and a phase,
 * alongside the label and resume result.
 */
package app.shortcut.ui;

import app.shortcut.action.ActionExecutor;
import action.ActionHandler;
import com.obnonix.app.data.local.db.entity.ShortcutActionEntity;
import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of ShortcutExecutionActivity.runActions
public final class ExecutionStepThreeContinuation extends ContinuationImpl {
    public final ShortcutExecutionActivity activity;
    public int count;
    public int index;
    public ShortcutExecutionActivity localActivity;
    public List actions;
    public ActionExecutor stepOneHandler;
    public ActionHandler stepTwoHandler;
    public ShortcutActionEntity action;
    public Object result;
    public int phase;
    public int state;

    public ExecutionStepThreeContinuation(ShortcutExecutionActivity shortcutExecutionActivity, Continuation continuation) {
        super(continuation);
        this.activity = shortcutExecutionActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of state so the re-entered runActions call is marked as a resumption
        // under the Kotlin continuation-label convention.
        this.state |= 0x80000000;
        return ShortcutExecutionActivity.runActions(this.activity, null, this);
    }
}
