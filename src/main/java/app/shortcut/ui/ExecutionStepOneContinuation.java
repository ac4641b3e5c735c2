/*
 * Keeps the saved activity, string, label and resume result of a suspended static loadActions call
 * on ShortcutExecutionActivity.
 */
package app.shortcut.ui;

import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of ShortcutExecutionActivity.loadActions
public final class ExecutionStepOneContinuation extends ContinuationImpl {
    public final ShortcutExecutionActivity activity;
    public Object result;
    public ShortcutExecutionActivity localActivity;
    public String localString;
    public int state;

    public ExecutionStepOneContinuation(ShortcutExecutionActivity shortcutExecutionActivity, Continuation continuation) {
        super(continuation);
        this.activity = shortcutExecutionActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Before re-entry, the sign bit of state is set to mark a resumption, per the Kotlin
        // continuation-label convention.
        this.state |= 0x80000000;
        return ShortcutExecutionActivity.loadActions(this.activity, this);
    }
}
