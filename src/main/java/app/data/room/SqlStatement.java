/*
 * Runs SQL that returns no rows through a compiled SupportSQLiteStatement: binds forward to it,
 * step executes it once and reports no row, and every row accessor fails because there is never a
 * current row.
 */
package app.data.room;

import androidx.sqlite.SQLite;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public final class SqlStatement extends BaseSqlStatement {

    public final SupportSQLiteStatement statement;

    public SqlStatement(SupportSQLiteDatabase db, String sql) {
        super(db, sql);
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(sql, "sql");
        // Compiling in the constructor means invalid SQL fails inside prepare, not later at step.
        this.statement = db.compileStatement(sql);
    }

    // throwSQLiteException always throws, so the row getters never return
    @Override
    public final boolean isNull(int index) {
        // The closed check comes first, so a closed statement reports "statement is closed" rather
        // than "no row".
        checkNotClosed();
        SQLite.throwSQLiteException(21, "no row");
        throw null;
    }

    @Override
    public final String getColumnName(int index) {
        checkNotClosed();
        SQLite.throwSQLiteException(21, "no row");
        throw null;
    }

    @Override
    public final void bindLong(int index, long value) {
        checkNotClosed();
        this.statement.bindLong(index, value);
    }

    @Override
    public final void bindNull(int index) {
        checkNotClosed();
        this.statement.bindNull(index);
    }

    /**
     * The compiled statement is closed first and then the flag is set, so every later call fails
     * in checkNotClosed.
     */
    @Override
    public final void close() {
        this.statement.close();
        this.closed = true;
    }

    @Override
    public final void bindText(int index, String value) {
        // A null value is rejected before the closed check runs.
        Intrinsics.checkNotNullParameter(value, "value");
        checkNotClosed();
        this.statement.bindString(index, value);
    }

    @Override
    public final boolean step() {
        checkNotClosed();
        this.statement.execute();
        // false tells the caller there is no row to read, even after an insert or update has run.
        return false;
    }

    @Override
    public final String getText(int index) {
        checkNotClosed();
        SQLite.throwSQLiteException(21, "no row");
        throw null;
    }

    @Override
    public final int getColumnCount() {
        checkNotClosed();
        return 0;
    }

    @Override
    public final long getLong(int index) {
        checkNotClosed();
        SQLite.throwSQLiteException(21, "no row");
        throw null;
    }

    /**
     * reset leaves the compiled statement and its bindings untouched.
     */
    @Override
    public final void reset() {
    }
}
