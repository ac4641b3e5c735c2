package database;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

import app.database.AppDatabaseOpenDelegate;

/**
 * Version 3 to 4. No version 3 schema is known, so the step builds the version 4 tables afresh:
 * stored devices are logged in again on their next tap.
 */
public final class Migration3To4 extends Migration {

    public Migration3To4() {
        super(3, 4);
    }

    @Override
    public void migrate(SQLiteConnection connection) {
        // Only this delegate's drop and create steps are used here.
        AppDatabaseOpenDelegate schema = new AppDatabaseOpenDelegate(null);
        // Drop comes first because creating tables that already exist fails; every version 3 row
        // is lost.
        schema.dropAllTables(connection);
        schema.createAllTables(connection);
    }
}
