// Stands in for androidx.room.migration.Migration (room-runtime 2.7, not served here): one schema step from
// startVersion to endVersion, run on the connection while the database opens.
package androidx.room.migration;

import androidx.sqlite.SQLiteConnection;

/**
 * Room's Migration also has a migrate(SupportSQLiteDatabase) form, which this stub lacks.
 */
public abstract class Migration {
    public final int startVersion;
    public final int endVersion;

    public Migration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    /** Subclasses write the step; app.database.AppBase writes none and is added to no database. */
    public void migrate(SQLiteConnection connection) {
    }
}
