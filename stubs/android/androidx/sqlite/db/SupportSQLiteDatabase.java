// Stands in for androidx.sqlite.db.SupportSQLiteDatabase (sqlite 2.5, not served here): the database handle
// behind Room's SupportSQLite connection. Only the members the app calls; FrameworkSQLiteDatabase implements it.
package androidx.sqlite.db;

import android.database.Cursor;

import java.io.Closeable;

public interface SupportSQLiteDatabase extends Closeable {

    SupportSQLiteStatement compileStatement(String sql);

    void beginTransaction();

    void beginTransactionNonExclusive();

    void beginTransactionReadOnly();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();

    /** Runs a query whose ? placeholders take bindArgs in order (Long, String or null). */
    Cursor query(String query, Object[] bindArgs);

    boolean isOpen();

    @Override
    void close();
}
