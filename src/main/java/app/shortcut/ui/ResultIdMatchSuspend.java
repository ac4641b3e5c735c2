/*
 * Suspend predicate that answers whether a SaveRecord carries the id given at construction. Each
 * invoke creates a new instance through create, with the same id and the record in value, then
 * runs invokeSuspend on it.
 */
package app.shortcut.ui;

import action.SaveRecord;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

// Tells whether a save record belongs to the given id
public final class ResultIdMatchSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String id;
    public Object value;

    public ResultIdMatchSuspend(String id, Continuation continuation) {
        super(2, continuation);
        this.id = id;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        SaveRecord saveRecord = (SaveRecord) value;
        return ((ResultIdMatchSuspend) create(saveRecord, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ResultIdMatchSuspend resultIdMatchSuspend = new ResultIdMatchSuspend(this.id, continuation);
        resultIdMatchSuspend.value = value;
        return resultIdMatchSuspend;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Compared with areEqual, so two null ids also count as a match.
        return Boolean.valueOf(Intrinsics.areEqual(((SaveRecord) this.value).id, this.id));
    }
}
