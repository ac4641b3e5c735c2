/*
 * Keeps the saved activity, label and resume result of a suspended static restoreSession call on
 * ShortcutExecutionActivity.
 */
package app.shortcut.ui;

import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of ShortcutExecutionActivity.restoreSession
public final class ExecutionStepTwoContinuation extends ContinuationImpl {
    public final ShortcutExecutionActivity activity;
    public Object result;
    public ShortcutExecutionActivity localActivity;
    public int state;

    public ExecutionStepTwoContinuation(ShortcutExecutionActivity shortcutExecutionActivity, Continuation continuation) {
        super(continuation);
        this.activity = shortcutExecutionActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this restoreSession re-entry as a resumption, following the Kotlin
        // continuation-label convention.
        this.state |= 0x80000000;
        return ShortcutExecutionActivity.restoreSession(this.activity, this);
    }
}
