// Stands in for androidx.sqlite.SQLiteStatement (sqlite 2.5, not served here): a prepared statement with
// 1-based bind positions and 0-based result columns. Only the members the app calls.
package androidx.sqlite;

public interface SQLiteStatement extends AutoCloseable {

    void bindLong(int index, long value);

    void bindText(int index, String value);

    void bindNull(int index);

    /** Runs the statement up to the next row; false when there is no (further) row. */
    boolean step();

    boolean isNull(int index);

    String getText(int index);

    long getLong(int index);

    int getColumnCount();

    String getColumnName(int index);

    void reset();

    @Override
    void close();
}
