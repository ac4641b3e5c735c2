// Stands in for androidx.sqlite.db.framework.FrameworkSQLiteStatement (sqlite-framework 2.5, not served here):
// a SupportSQLiteStatement over the framework's android.database.sqlite.SQLiteStatement.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The library's statement also forwards executeInsert, executeUpdateDelete, simple queries and
 * blob and double binding.
 */
final class FrameworkSQLiteStatement implements SupportSQLiteStatement {

    private final SQLiteStatement delegate;

    FrameworkSQLiteStatement(SQLiteStatement delegate) {
        this.delegate = delegate;
    }

    @Override
    public void bindLong(int index, long value) {
        delegate.bindLong(index, value);
    }

    @Override
    public void bindNull(int index) {
        delegate.bindNull(index);
    }

    @Override
    public void bindString(int index, String value) {
        delegate.bindString(index, value);
    }

    @Override
    public void execute() {
        delegate.execute();
    }

    @Override
    public void close() {
        delegate.close();
    }
}
