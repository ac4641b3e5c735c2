package app.shortcut.ui;

import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity;

// Continuation state of ShortcutExecutionActivity.waitUntilResumed
public final class ExecutionStepTenContinuation extends K2.c_2 {
    /**
     * Holds the row index while waitUntilResumed is suspended.
     */
    public final ShortcutExecutionActivity activity;
    public ShortcutExecutionActivity localActivity;
    public int index;
    public Object result;
    public int state;

    public ExecutionStepTenContinuation(ShortcutExecutionActivity shortcutExecutionActivity, K2.c_2 continuation) {
        super(continuation);
        this.activity = shortcutExecutionActivity;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        int i = ShortcutExecutionActivity.initialIndex;
        // On resume, waitUntilResumed reads the saved index and ignores the 0 argument.
        return this.activity.waitUntilResumed(0, this);
    }
}
