package app.shortcut.ui;

import action.ActionHandler;
import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity;

// Continuation state of ShortcutExecutionActivity.startServiceAndVerify
public final class ExecutionStepNineContinuation extends K2.c_2 {
    /**
     * The handler is kept across the suspension so startServiceAndVerify can go on verifying with
     * it.
     */
    public final ShortcutExecutionActivity activity;
    public ActionHandler stepHandler;
    public Object result;
    public ShortcutExecutionActivity localActivity;
    public int state;

    public ExecutionStepNineContinuation(ShortcutExecutionActivity shortcutExecutionActivity, K2.c_2 continuation) {
        super(continuation);
        this.activity = shortcutExecutionActivity;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // The top bit of state signals a resumption to startServiceAndVerify.
        this.state |= 0x80000000;
        return ShortcutExecutionActivity.startServiceAndVerify(this.activity, null, this);
    }
}
