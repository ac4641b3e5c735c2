/*
 * Keeps the saved locals, label and resume result of a suspended playAlert call on
 * ShortcutExecutionActivity, including its index, name and two long time values.
 */
package app.shortcut.ui;

import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of ShortcutExecutionActivity.playAlert
public final class ExecutionStepFiveContinuation extends ContinuationImpl {
    public final ShortcutExecutionActivity activity;
    public Object result;
    public ShortcutExecutionActivity localActivity;
    public int index;
    public long startTime;
    public String name;
    public int state;
    public long endTime;

    public ExecutionStepFiveContinuation(ShortcutExecutionActivity shortcutExecutionActivity, Continuation continuation) {
        super(continuation);
        this.activity = shortcutExecutionActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this re-entry into playAlert as a resumption of the saved call,
        // following the Kotlin continuation-label convention.
        this.state |= 0x80000000;
        ShortcutExecutionActivity shortcutExecutionActivity = this.activity;
        return shortcutExecutionActivity.playAlert(0, null, this);
    }
}
