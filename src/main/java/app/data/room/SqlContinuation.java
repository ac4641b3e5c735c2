/*
 * Holds the suspended state of RoomTransactionRunner.executeTransaction. invokeSuspend records the
 * resumed value and calls executeTransaction again with this object as its only non-null argument,
 * so a resumed run must read its inputs from these fields.
 */
package app.data.room;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SqlContinuation extends ContinuationImpl {

    public RoomTransactionRunner savedRunner;

    public final RoomTransactionRunner runner;

    public SupportSQLiteDatabase savedDb;

    public Object result;

    public int label;

    public SqlContinuation(RoomTransactionRunner runner, Continuation completion) {
        super(completion);
        this.runner = runner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks that the suspended call is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.runner.executeTransaction(null, null, this);
    }
}
