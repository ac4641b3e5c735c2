/*
 * Keeps the saved name, index, label and resume result of a suspended runRecordAudio call on
 * ShortcutExecutionActivity, so the call can pick up where it stopped.
 */
package app.shortcut.ui;

import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of ShortcutExecutionActivity.runRecordAudio
public final class ExecutionStepSevenContinuation extends ContinuationImpl {
    public final ShortcutExecutionActivity activity;
    public Object result;
    public ShortcutExecutionActivity localActivity;
    public String name;
    public int index;
    public int state;

    public ExecutionStepSevenContinuation(ShortcutExecutionActivity shortcutExecutionActivity, Continuation continuation) {
        super(continuation);
        this.activity = shortcutExecutionActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of state marks the runRecordAudio re-entry as a resumption under
        // the Kotlin continuation-label convention.
        this.state |= 0x80000000;
        ShortcutExecutionActivity shortcutExecutionActivity = this.activity;
        return shortcutExecutionActivity.runRecordAudio(0, null, this);
    }
}
