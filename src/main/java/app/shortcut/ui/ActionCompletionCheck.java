/*
 * Suspend predicate over ActionRunState values that keeps one action's row in step with its run
 * and reports when that run has ended. invoke makes a fresh instance through create, copying id,
 * activity and index and storing the incoming state in value, then runs invokeSuspend on it, so
 * each state is checked on its own object. States for other ids are rejected without side effects.
 */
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
    public final ShortcutExecutionActivity activity;
    public final int index;
    public final String id;
    /**
     * The state under test; only create sets it, before invokeSuspend reads it.
     */
    public Object value;

    public ActionCompletionCheck(String id, ShortcutExecutionActivity shortcutExecutionActivity, int index, Continuation continuation) {
        super(2, continuation);
        this.id = id;
        this.activity = shortcutExecutionActivity;
        this.index = index;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ActionRunState actionRunState = (ActionRunState) value;
        return ((ActionCompletionCheck) create(actionRunState, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ActionCompletionCheck actionCompletionCheck = new ActionCompletionCheck(this.id, this.activity, this.index, continuation);
        actionCompletionCheck.value = value;
        return actionCompletionCheck;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ActionRunState actionRunState = (ActionRunState) this.value;
        // A state for another action returns false at once, so updateMusicState never runs for a
        // foreign id.
        if (!Intrinsics.areEqual(actionRunState.id, this.id)) {
            return Boolean.FALSE;
        }
        ShortcutExecutionActivity shortcutExecutionActivity = this.activity;
        // The row is updated before the end check, so the final COMPLETED, STOPPED or FAILED state
        // is also shown.
        shortcutExecutionActivity.updateMusicState(this.index, actionRunState);
        ActionStatus actionStatus = ActionStatus.COMPLETED;
        ActionStatus runStatus = actionRunState.status;
        // True for any of the three end statuses; every other status returns false.
        return Boolean.valueOf(runStatus == actionStatus || runStatus == ActionStatus.STOPPED || runStatus == ActionStatus.FAILED);
    }
}
