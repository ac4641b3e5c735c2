package app.data.room;

import T2.h_2;

import java.io.IOException;

/**
 * Statement for SQL that returns no rows: it can bind and execute, but every row getter fails.
 */
public final class SqlStatement extends BaseSqlStatement {

    public final y0.e_2 statement;

    public SqlStatement(y0.a_2 db, String sql) {
        super(db, sql);
        h_2.e(db, "db");
        h_2.e(sql, "sql");
        this.statement = db.w(sql);
    }

    // d1.b_2.v always throws, so the row getters never return
    @Override
    public final boolean B(int i) {
        checkNotClosed();
        d1.b_2.v("no row", 21);
        throw null;
    }

    @Override
    public final String D(int i) {
        checkNotClosed();
        d1.b_2.v("no row", 21);
        throw null;
    }

    @Override
    public final void a(int i, long j) {
        checkNotClosed();
        this.statement.a(i, j);
    }

    @Override
    public final void c(int i) {
        checkNotClosed();
        this.statement.c(i);
    }

    @Override
    public final void close() throws IOException {
        this.statement.close();
        this.closed = true;
    }

    @Override
    public final void m(String value, int i) {
        h_2.e(value, "value");
        checkNotClosed();
        this.statement.F(value, i);
    }

    /**
     * Executes once and always reports that no row follows.
     */
    @Override
    public final boolean J() {
        checkNotClosed();
        this.statement.K();
        return false;
    }

    @Override
    public final String n(int i) {
        checkNotClosed();
        d1.b_2.v("no row", 21);
        throw null;
    }

    @Override
    public final int o() {
        checkNotClosed();
        return 0;
    }

    @Override
    public final long p(int i) {
        checkNotClosed();
        d1.b_2.v("no row", 21);
        throw null;
    }

    /**
     * Nothing to reset, since no row cursor is kept.
     */
    @Override
    public final void reset() {
    }
}
