/*
 * Suspend predicate that answers whether an ActionRunState carries the id given at construction.
 * invoke builds a new instance through create, which copies id and stores the state in value, then
 * runs invokeSuspend on it, which compares the two ids.
 */
package app.shortcut.ui;

import action.ActionRunState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

// Tells whether a run state belongs to the given action id
public final class ActionIdMatchSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String id;
    public Object value;

    public ActionIdMatchSuspend(String id, Continuation continuation) {
        super(2, continuation);
        this.id = id;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ActionRunState actionRunState = (ActionRunState) value;
        return ((ActionIdMatchSuspend) create(actionRunState, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ActionIdMatchSuspend actionIdMatchSuspend = new ActionIdMatchSuspend(this.id, continuation);
        actionIdMatchSuspend.value = value;
        return actionIdMatchSuspend;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // areEqual tolerates null, so a null state id matches only a null stored id.
        return Boolean.valueOf(Intrinsics.areEqual(((ActionRunState) this.value).id, this.id));
    }
}
