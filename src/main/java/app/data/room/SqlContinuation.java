package app.data.room;

/**
 * Holds the state of a suspended executeTransaction call between resumes.
 */
public final class SqlContinuation extends K2.c_2 {

    public RoomTransactionRunner savedRunner;

    public final RoomTransactionRunner runner;

    public y0.a_2 savedDb;

    public Object result;

    public int label;

    public SqlContinuation(RoomTransactionRunner runner, K2.c_2 completion) {
        super(completion);
        this.runner = runner;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // the sign bit marks that the suspended call is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.runner.executeTransaction(null, null, this);
    }
}
