package app.database;

/**
 * Empty subclass; all behaviour comes from app.migration.Migration.
 */
public final class AppBase extends app.migration.Migration {
}
