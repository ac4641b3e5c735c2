package app.shortcut.ui;

import action.ActionRunState;
import action.ActionStatus;
import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

// Updates the row for a matching run state and tells whether that run has ended
public final class ActionCompletionCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Used as a predicate over run states; a matching state also refreshes the music row at this
     * index.
     */
    public final ShortcutExecutionActivity activity;
    public final int index;
    public final String id;
    public Object value;

    public ActionCompletionCheck(String str, ShortcutExecutionActivity shortcutExecutionActivity, int i, Continuation continuation) {
        super(2, continuation);
        this.id = str;
        this.activity = shortcutExecutionActivity;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ActionRunState actionRunState = (ActionRunState) obj;
        return ((ActionCompletionCheck) create(actionRunState, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ActionCompletionCheck actionCompletionCheck = new ActionCompletionCheck(this.id, this.activity, this.index, continuation);
        actionCompletionCheck.value = obj;
        return actionCompletionCheck;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ActionRunState actionRunState = (ActionRunState) this.value;
        // States for other ids neither touch the UI nor end the wait.
        if (!Intrinsics.areEqual(actionRunState.id, this.id)) {
            return Boolean.FALSE;
        }
        ShortcutExecutionActivity shortcutExecutionActivity = this.activity;
        // The row is updated for every matching state, including the final one.
        shortcutExecutionActivity.updateMusicState(this.index, actionRunState);
        ActionStatus actionStatus = ActionStatus.COMPLETED;
        ActionStatus actionStatus2 = actionRunState.status;
        // COMPLETED, STOPPED and FAILED end the wait; any other status keeps it going.
        return Boolean.valueOf(actionStatus2 == actionStatus || actionStatus2 == ActionStatus.STOPPED || actionStatus2 == ActionStatus.FAILED);
    }
}
