// Stands in for androidx.sqlite.db.SupportSQLiteStatement (sqlite 2.5, not served here): a compiled statement
// that returns no rows. Only the members the app calls.
package androidx.sqlite.db;

import java.io.Closeable;

public interface SupportSQLiteStatement extends Closeable {

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindString(int index, String value);

    void execute();

    @Override
    void close();
}
