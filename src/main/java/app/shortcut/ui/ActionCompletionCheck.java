package app.shortcut.ui;

import action.ActionRunState;
import action.ActionStatus;
import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity;

// Updates the row for a matching run state and tells whether that run has ended
public final class ActionCompletionCheck extends K2.i implements S2.p_2 {
    /**
     * Used as a predicate over run states; a matching state also refreshes the music row at this
     * index.
     */
    public final ShortcutExecutionActivity activity;
    public final int index;
    public final String id;
    public Object value;

    public ActionCompletionCheck(String str, ShortcutExecutionActivity shortcutExecutionActivity, int i, I2.d_2 continuation) {
        super(2, continuation);
        this.id = str;
        this.activity = shortcutExecutionActivity;
        this.index = i;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        ActionRunState actionRunState = (ActionRunState) obj;
        return ((ActionCompletionCheck) k((I2.d_2) obj2, actionRunState)).m(E2.k_2.a);
    }

    @Override
    public final I2.d_2 k(I2.d_2 continuation, Object obj) {
        ActionCompletionCheck actionCompletionCheck = new ActionCompletionCheck(this.id, this.activity, this.index, continuation);
        actionCompletionCheck.value = obj;
        return actionCompletionCheck;
    }

    @Override
    public final Object m(Object obj) {
        u3.l_2.U(obj);
        ActionRunState actionRunState = (ActionRunState) this.value;
        // States for other ids neither touch the UI nor end the wait.
        if (!T2.h_2.a(actionRunState.id, this.id)) {
            return Boolean.FALSE;
        }
        ShortcutExecutionActivity shortcutExecutionActivity = this.activity;
        int i = ShortcutExecutionActivity.initialIndex;
        // The row is updated for every matching state, including the final one.
        shortcutExecutionActivity.updateMusicState(this.index, actionRunState);
        ActionStatus actionStatus = ActionStatus.COMPLETED;
        ActionStatus actionStatus2 = actionRunState.status;
        // COMPLETED, STOPPED and FAILED end the wait; any other status keeps it going.
        return Boolean.valueOf(actionStatus2 == actionStatus || actionStatus2 == ActionStatus.STOPPED || actionStatus2 == ActionStatus.FAILED);
    }
}
