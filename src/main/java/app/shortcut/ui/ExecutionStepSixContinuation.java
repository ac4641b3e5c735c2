/*
 * Keeps the saved index, name, label and resume result of a suspended runPlayMusic call on
 * ShortcutExecutionActivity, so the call can pick up where it stopped.
 */
package app.shortcut.ui;

import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of ShortcutExecutionActivity.runPlayMusic
public final class ExecutionStepSixContinuation extends ContinuationImpl {
    public final ShortcutExecutionActivity activity;
    public Object result;
    public ShortcutExecutionActivity localActivity;
    public int index;
    public String name;
    public int state;

    public ExecutionStepSixContinuation(ShortcutExecutionActivity shortcutExecutionActivity, Continuation continuation) {
        super(continuation);
        this.activity = shortcutExecutionActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of state marks the runPlayMusic re-entry as a resumption under the
        // Kotlin continuation-label convention.
        this.state |= 0x80000000;
        ShortcutExecutionActivity shortcutExecutionActivity = this.activity;
        return shortcutExecutionActivity.runPlayMusic(0, null, this);
    }
}
