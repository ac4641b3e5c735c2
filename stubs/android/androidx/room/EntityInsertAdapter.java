// Stands in for androidx.room.EntityInsertAdapter (room-runtime 2.7, not served here): inserts entities with
// the INSERT statement and bindings a generated subclass gives.
package androidx.room;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public abstract class EntityInsertAdapter<T> {

    protected abstract String createQuery();

    protected abstract void bind(SQLiteStatement statement, T entity);

    public final void insert(SQLiteConnection connection, Iterable<? extends T> entities) {
        if (entities == null) {
            return;
        }
        SQLiteStatement statement = connection.prepare(createQuery());
        try {
            for (T entity : entities) {
                if (entity != null) {
                    bind(statement, entity);
                    statement.step();
                    statement.reset();
                }
            }
        } finally {
            statement.close();
        }
    }

    /** The new row id, or -1 when no row was inserted (an INSERT OR IGNORE that met a conflict). */
    public final long insertAndReturnId(SQLiteConnection connection, T entity) {
        if (entity == null) {
            return -1;
        }
        SQLiteStatement statement = connection.prepare(createQuery());
        try {
            bind(statement, entity);
            statement.step();
        } finally {
            statement.close();
        }
        if (EntityDeleteOrUpdateAdapter.changedRows(connection) == 0) {
            return -1;
        }
        SQLiteStatement rowId = connection.prepare("SELECT last_insert_rowid()");
        try {
            rowId.step();
            return rowId.getLong(0);
        } finally {
            rowId.close();
        }
    }
}
