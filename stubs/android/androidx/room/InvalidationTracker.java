// Stands in for androidx.room.InvalidationTracker (room-runtime 2.7, not served here): Room's change
// notifications for a database's tables. The app registers no observer, so nothing is tracked or notified.
package androidx.room;

import androidx.sqlite.SQLiteConnection;

import java.util.Map;
import java.util.Set;

public class InvalidationTracker {

    /**
     * Ignores all its arguments, unlike Room's, which records the tables to observe.
     */
    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTablesMap,
                               Map<String, Set<String>> viewTables, String... tableNames) {
    }

    /** Called once the database is open; with no observers there are no triggers to install. */
    public void internalInit(SQLiteConnection connection) {
    }
}
