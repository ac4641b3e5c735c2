package app.data.room;

/**
 * Shared state for statements: the database, the SQL text and whether close has run.
 */
public abstract class BaseSqlStatement implements x0.c_2 {

    public final y0.a_2 db;

    public final String sql;
    public boolean closed;

    public BaseSqlStatement(y0.a_2 db, String sql) {
        this.db = db;
        this.sql = sql;
    }

    /**
     * Every binding and reading call goes through this, so use after close always fails.
     */
    public final void checkNotClosed() {
        if (this.closed) {
            d1.b_2.v("statement is closed", 21);
            throw null;
        }
    }
}
