// Stands in for androidx.room.EntityDeleteOrUpdateAdapter (room-runtime 2.7, not served here): updates or
// deletes an entity's row with the statement and bindings a generated subclass gives.
package androidx.room;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public abstract class EntityDeleteOrUpdateAdapter<T> {

    protected abstract String createQuery();

    protected abstract void bind(SQLiteStatement statement, T entity);

    /** Returns the number of rows changed. */
    public final int handle(SQLiteConnection connection, T entity) {
        if (entity == null) {
            return 0;
        }
        SQLiteStatement statement = connection.prepare(createQuery());
        try {
            bind(statement, entity);
            statement.step();
        } finally {
            statement.close();
        }
        return changedRows(connection);
    }

    /** Rows changed by the last INSERT, UPDATE or DELETE on this connection. */
    static int changedRows(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT changes()");
        try {
            statement.step();
            return (int) statement.getLong(0);
        } finally {
            statement.close();
        }
    }
}
