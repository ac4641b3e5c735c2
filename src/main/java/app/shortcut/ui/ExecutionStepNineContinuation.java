/*
 * Keeps the saved ActionHandler, activity, label and resume result of a suspended static
 * startServiceAndVerify call on ShortcutExecutionActivity.
 */
package app.shortcut.ui;

import action.ActionHandler;
import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of ShortcutExecutionActivity.startServiceAndVerify
public final class ExecutionStepNineContinuation extends ContinuationImpl {
    public final ShortcutExecutionActivity activity;
    public ActionHandler stepHandler;
    public Object result;
    public ShortcutExecutionActivity localActivity;
    public int state;

    public ExecutionStepNineContinuation(ShortcutExecutionActivity shortcutExecutionActivity, Continuation continuation) {
        super(continuation);
        this.activity = shortcutExecutionActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit set here tells the re-entered call, under the Kotlin continuation-label
        // convention, that it is resuming with this object.
        this.state |= 0x80000000;
        return ShortcutExecutionActivity.startServiceAndVerify(this.activity, null, this);
    }
}
