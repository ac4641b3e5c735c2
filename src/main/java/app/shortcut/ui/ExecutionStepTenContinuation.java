/*
 * Keeps the saved activity, index, label and resume result of a suspended waitUntilResumed call on
 * ShortcutExecutionActivity.
 */
package app.shortcut.ui;

import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of ShortcutExecutionActivity.waitUntilResumed
public final class ExecutionStepTenContinuation extends ContinuationImpl {
    public final ShortcutExecutionActivity activity;
    public ShortcutExecutionActivity localActivity;
    public int index;
    public Object result;
    public int state;

    public ExecutionStepTenContinuation(ShortcutExecutionActivity shortcutExecutionActivity, Continuation continuation) {
        super(continuation);
        this.activity = shortcutExecutionActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of state marks the re-entry into waitUntilResumed as a resumption, per the
        // Kotlin continuation-label convention.
        this.state |= 0x80000000;
        return this.activity.waitUntilResumed(0, this);
    }
}
