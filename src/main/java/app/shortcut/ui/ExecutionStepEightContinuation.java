/*
 * Keeps the saved locals, resume label and result of a suspended runTimer call on
 * ShortcutExecutionActivity, so the call can carry on after it suspends.
 */
package app.shortcut.ui;

import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of ShortcutExecutionActivity.runTimer
public final class ExecutionStepEightContinuation extends ContinuationImpl {
    public final ShortcutExecutionActivity activity;
    public long startTime;
    public Object result;
    public ShortcutExecutionActivity localActivity;
    public InlineExecutionController controller;
    public int index;
    public int state;
    public long endTime;

    public ExecutionStepEightContinuation(ShortcutExecutionActivity shortcutExecutionActivity, Continuation continuation) {
        super(continuation);
        this.activity = shortcutExecutionActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of state before re-entering runTimer with this object, marking the
        // call as a resumption under the Kotlin continuation-label convention.
        this.state |= 0x80000000;
        ShortcutExecutionActivity shortcutExecutionActivity = this.activity;
        return shortcutExecutionActivity.runTimer(0, null, this);
    }
}
