/*
 * Keeps the state of a suspended runCountdown call on ShortcutExecutionActivity across suspension,
 * including a CountdownParams, an InlineExecutionController, a count, an index and a flag.
 */
package app.shortcut.ui;

import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity;

import app.model.CountdownParams;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of ShortcutExecutionActivity.runCountdown
public final class ExecutionStepFourContinuation extends ContinuationImpl {
    public final ShortcutExecutionActivity activity;
    public int count;
    public CountdownParams request;
    public boolean flag;
    public InlineExecutionController controller;
    public int index;
    public Object result;
    public ShortcutExecutionActivity localActivity;
    public int state;

    public ExecutionStepFourContinuation(ShortcutExecutionActivity shortcutExecutionActivity, Continuation continuation) {
        super(continuation);
        this.activity = shortcutExecutionActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the next runCountdown entry as a resumption by setting the sign bit of state, as
        // the Kotlin continuation-label convention does.
        this.state |= 0x80000000;
        ShortcutExecutionActivity shortcutExecutionActivity = this.activity;
        return shortcutExecutionActivity.runCountdown(0, null, this);
    }
}
