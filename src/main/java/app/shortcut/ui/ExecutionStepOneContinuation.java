package app.shortcut.ui;

import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity;

// Continuation state of ShortcutExecutionActivity.loadActions
public final class ExecutionStepOneContinuation extends K2.c_2 {
    /**
     * The fields hold the suspended locals of loadActions between resumptions.
     */
    public final ShortcutExecutionActivity activity;
    public Object result;
    public ShortcutExecutionActivity localActivity;
    public String localString;
    public int state;

    public ExecutionStepOneContinuation(ShortcutExecutionActivity shortcutExecutionActivity, K2.c_2 continuation) {
        super(continuation);
        this.activity = shortcutExecutionActivity;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // Setting the top bit tells loadActions that it is being resumed, not called fresh.
        this.state |= 0x80000000;
        return ShortcutExecutionActivity.loadActions(this.activity, this);
    }
}
