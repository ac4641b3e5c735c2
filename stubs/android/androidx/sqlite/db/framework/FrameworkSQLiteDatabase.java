// Stands in for androidx.sqlite.db.framework.FrameworkSQLiteDatabase (sqlite-framework 2.5, not served here):
// a SupportSQLiteDatabase over the framework's android.database.sqlite.SQLiteDatabase.
package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FrameworkSQLiteDatabase implements SupportSQLiteDatabase {

    private static final String[] NO_STRINGS = new String[0];

    private final SQLiteDatabase delegate;

    public FrameworkSQLiteDatabase(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    public boolean isDelegate(SQLiteDatabase db) {
        return delegate == db;
    }

    @Override
    public SupportSQLiteStatement compileStatement(String sql) {
        return new FrameworkSQLiteStatement(delegate.compileStatement(sql));
    }

    @Override
    public void beginTransaction() {
        delegate.beginTransaction();
    }

    @Override
    public void beginTransactionNonExclusive() {
        delegate.beginTransactionNonExclusive();
    }

    @Override
    public void beginTransactionReadOnly() {
        delegate.beginTransactionReadOnly();
    }

    @Override
    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        delegate.endTransaction();
    }

    @Override
    public boolean inTransaction() {
        return delegate.inTransaction();
    }

    @Override
    public Cursor query(String query, Object[] bindArgs) {
        // The factory gets the compiled query before it runs, so each argument is bound with its own type.
        return delegate.rawQueryWithFactory((db, driver, editTable, sqliteQuery) -> {
            for (int i = 0; i < bindArgs.length; i++) {
                Object arg = bindArgs[i];
                if (arg == null) {
                    sqliteQuery.bindNull(i + 1);
                } else if (arg instanceof Number) {
                    // This stub binds every Number as a long, so a Double or Float loses its
                    // fraction, and binds any other object as its toString. SimpleSQLiteQuery in
                    // androidx.sqlite binds doubles as doubles, byte arrays as blobs and booleans
                    // as 1 or 0, and throws on other types.
                    sqliteQuery.bindLong(i + 1, ((Number) arg).longValue());
                } else {
                    sqliteQuery.bindString(i + 1, arg.toString());
                }
            }
            return new SQLiteCursor(driver, editTable, sqliteQuery);
        }, query, NO_STRINGS, null);
    }

    @Override
    public boolean isOpen() {
        return delegate.isOpen();
    }

    @Override
    public void close() {
        delegate.close();
    }
}
