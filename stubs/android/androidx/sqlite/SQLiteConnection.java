// Stands in for androidx.sqlite.SQLiteConnection (sqlite 2.5, not served here): a database connection that
// prepares statements. The app's connection is app.data.room.SqlConnection, over android.database.sqlite.
package androidx.sqlite;

public interface SQLiteConnection extends AutoCloseable {

    SQLiteStatement prepare(String sql);

    @Override
    void close();
}
