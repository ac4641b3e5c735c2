/*
 * Shared base for the statement types that SqlConnection.prepare returns: it keeps the database,
 * the SQL text and a closed flag that subclasses set and check before each operation.
 */
package app.data.room;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class BaseSqlStatement implements SQLiteStatement {

    public final SupportSQLiteDatabase db;

    public final String sql;
    public boolean closed;

    public BaseSqlStatement(SupportSQLiteDatabase db, String sql) {
        this.db = db;
        this.sql = sql;
    }

    public final void checkNotClosed() {
        if (this.closed) {
            SQLite.throwSQLiteException(21, "statement is closed");
            throw null;
        }
    }
}
