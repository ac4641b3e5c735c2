package app.database;

/**
 * Empty subclass; all behaviour comes from androidx.room.migration.Migration.
 */
public final class AppBase extends androidx.room.migration.Migration {
    public AppBase() {
        super(3, 4);
    }
}
