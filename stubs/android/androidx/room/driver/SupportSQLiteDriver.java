// Stands in for androidx.room.driver.SupportSQLiteDriver (room-runtime 2.7, not served here): holds the
// SupportSQLiteOpenHelper that app.data.room.SqlDriver takes its database from.
package androidx.room.driver;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Unlike Room's, this is no SQLiteDriver and has no open method.
 */
public final class SupportSQLiteDriver {

    private final SupportSQLiteOpenHelper openHelper;

    public SupportSQLiteDriver(SupportSQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    public SupportSQLiteOpenHelper getOpenHelper() {
        return openHelper;
    }
}
