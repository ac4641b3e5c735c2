/*
 * Creates, drops, checks and prepares the SQLite schema that Room opens at version 4. It holds
 * four tables: devices, shortcut configs, their actions and a banner cache. Configs hang off
 * devices and actions off configs, each by a cascading foreign key. Room calls createAllTables on
 * a new file, onPreMigrate before migrating, onValidateSchema to compare the live tables with the
 * expected shape, and onOpen on each open. onOpen turns on foreign keys and starts the wrapped
 * database's invalidation tracker.
 */
package app.database;

import androidx.room.RoomOpenDelegate;
import androidx.room.RoomOpenDelegate.ValidationResult;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.obnonix.app.data.local.db.AppDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;

public final class AppDatabaseOpenDelegate extends RoomOpenDelegate {
    /**
     * Generated database implementation; onOpen hands each connection to it so its invalidation
     * tracker can follow table changes.
     */
    public final AppDatabase_Impl database;

    public AppDatabaseOpenDelegate(AppDatabase_Impl appDatabase_Impl) {
        // Schema version 4 and two hashes; the first is the same string that createAllTables
        // stores in room_master_table, which ties a stored file to this schema.
        super(4, "cb54b7f9a49239121a33918fba2fdf9c", "6fe387c6b0761c8e8a45789b3e041f2a");
        this.database = appDatabase_Impl;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        // devices is keyed by uid, which shortcut_configs references; group_a_func and
        // group_b_func are its only nullable columns, and onValidateSchema expects exactly this
        // column set.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `devices` (`uid` TEXT NOT NULL, `sak_type` TEXT NOT NULL, `access_token` TEXT NOT NULL, `token_expires_at` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `sku_name` TEXT NOT NULL, `group_a_func` TEXT, `group_b_func` TEXT, `share_url` TEXT NOT NULL, `share_url_code` TEXT NOT NULL, `last_login_at` INTEGER NOT NULL, `alipay_red_packet_delete` INTEGER NOT NULL, `external_url_delete` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // Deleting a device cascades to its configs, and through shortcut_actions' own cascade to
        // their actions; these cascades act only while foreign keys are on, which onOpen ensures.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `shortcut_configs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `config_name` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, FOREIGN KEY(`uid`) REFERENCES `devices`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // onValidateSchema expects this index by this exact name, non-unique and ascending, so
        // changing it here alone makes validation fail.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_shortcut_configs_uid` ON `shortcut_configs` (`uid`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `shortcut_actions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `config_id` INTEGER NOT NULL, `action_type` TEXT NOT NULL, `params_json` TEXT NOT NULL, `sort_order` INTEGER NOT NULL, `delay_seconds` INTEGER NOT NULL, FOREIGN KEY(`config_id`) REFERENCES `shortcut_configs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_shortcut_actions_config_id` ON `shortcut_actions` (`config_id`)");
        // banner_cache stands alone, with no foreign keys or indices.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `banner_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `language` TEXT NOT NULL, `image_url` TEXT NOT NULL, `image_file_name` TEXT NOT NULL, `local_path` TEXT NOT NULL, `link_url` TEXT NOT NULL, `sort_order` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash; INSERT OR REPLACE leaves a single row however often this
        // runs.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cb54b7f9a49239121a33918fba2fdf9c')");
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        // Only the four entity tables are dropped; room_master_table stays.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `devices`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `shortcut_configs`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `shortcut_actions`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `banner_cache`");
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        this.database.internalInitInvalidationTracker(connection);
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    // Drops the FTS content sync triggers left in the schema.
    @Override
    public void onPreMigrate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Trigger names are collected first and the statement is closed before any DROP runs, so
        // no query over sqlite_master stays open while the schema changes.
        ListBuilder triggerNames = new ListBuilder(10);
        SQLiteStatement statement = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (statement.step()) {
                triggerNames.add(statement.getText(0));
            }
        } catch (Throwable failure) {
            try {
                throw failure;
            } finally {
                AutoCloseableKt.closeFinally(statement, failure);
            }
        }
        AutoCloseableKt.closeFinally(statement, null);
        ListIterator listIterator = CollectionsKt.build(triggerNames).listIterator(0);
        while (true) {
            ListIterator triggerIterator = listIterator;
            if (!triggerIterator.hasNext()) {
                return;
            }
            String trigger = (String) triggerIterator.next();
            // The prefix match is case-sensitive and other triggers are kept; the name is appended
            // unquoted to the DROP statement.
            if (StringsKt.startsWith(trigger, "room_fts_content_sync_", false)) {
                SQLite.execSQL(connection, "DROP TRIGGER IF EXISTS ".concat(trigger));
            }
        }
    }

    @Override
    public ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Builds the expected TableInfo for each table in turn and compares it with what
        // TableInfo.read finds on the connection. It returns a failed result for the first table
        // that differs, with both shapes in the message. Only when all four tables match does it
        // return success with no message.
        HashMap devicesColumns = new HashMap(13);
        // Arguments are name, type, not-null flag, primary key position (1 for the sole key
        // column, 0 otherwise) and a null default; nullable columns pass false, matching the DDL.
        devicesColumns.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
        devicesColumns.put("sak_type", new TableInfo.Column("sak_type", "TEXT", true, 0, null, 1));
        devicesColumns.put("access_token", new TableInfo.Column("access_token", "TEXT", true, 0, null, 1));
        devicesColumns.put("token_expires_at", new TableInfo.Column("token_expires_at", "INTEGER", true, 0, null, 1));
        devicesColumns.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
        devicesColumns.put("sku_name", new TableInfo.Column("sku_name", "TEXT", true, 0, null, 1));
        devicesColumns.put("group_a_func", new TableInfo.Column("group_a_func", "TEXT", false, 0, null, 1));
        devicesColumns.put("group_b_func", new TableInfo.Column("group_b_func", "TEXT", false, 0, null, 1));
        devicesColumns.put("share_url", new TableInfo.Column("share_url", "TEXT", true, 0, null, 1));
        devicesColumns.put("share_url_code", new TableInfo.Column("share_url_code", "TEXT", true, 0, null, 1));
        devicesColumns.put("last_login_at", new TableInfo.Column("last_login_at", "INTEGER", true, 0, null, 1));
        devicesColumns.put("alipay_red_packet_delete", new TableInfo.Column("alipay_red_packet_delete", "INTEGER", true, 0, null, 1));
        devicesColumns.put("external_url_delete", new TableInfo.Column("external_url_delete", "INTEGER", true, 0, null, 1));
        HashSet devicesForeignKeys = new HashSet(0);
        HashSet devicesIndices = new HashSet(0);
        TableInfo devicesInfo = new TableInfo("devices", devicesColumns, devicesForeignKeys, devicesIndices);
        TableInfo devicesExisting = TableInfo.read(connection, "devices");
        // Any difference in columns, foreign keys or indices fails here, before later tables are
        // checked.
        if (!devicesInfo.equals(devicesExisting)) {
            return new ValidationResult(false, "devices(com.obnonix.app.data.local.db.entity.DeviceEntity).\n Expected:\n" + devicesInfo + "\n Found:\n" + devicesExisting);
        }
        HashMap configsColumns = new HashMap(4);
        configsColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        configsColumns.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        configsColumns.put("config_name", new TableInfo.Column("config_name", "TEXT", true, 0, null, 1));
        configsColumns.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
        HashSet configsForeignKeys = new HashSet(1);
        // The foreign key points at devices.uid with ON DELETE CASCADE and ON UPDATE NO ACTION,
        // the same clauses createAllTables writes.
        configsForeignKeys.add(new TableInfo.ForeignKey("devices", "CASCADE", "NO ACTION", Arrays.asList("uid"), Arrays.asList("uid")));
        HashSet configsIndices = new HashSet(1);
        configsIndices.add(new TableInfo.Index("index_shortcut_configs_uid", false, Arrays.asList("uid"), Arrays.asList("ASC")));
        TableInfo configsInfo = new TableInfo("shortcut_configs", configsColumns, configsForeignKeys, configsIndices);
        TableInfo configsExisting = TableInfo.read(connection, "shortcut_configs");
        if (!configsInfo.equals(configsExisting)) {
            return new ValidationResult(false, "shortcut_configs(com.obnonix.app.data.local.db.entity.ShortcutConfigEntity).\n Expected:\n" + configsInfo + "\n Found:\n" + configsExisting);
        }
        HashMap actionsColumns = new HashMap(6);
        actionsColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        actionsColumns.put("config_id", new TableInfo.Column("config_id", "INTEGER", true, 0, null, 1));
        actionsColumns.put("action_type", new TableInfo.Column("action_type", "TEXT", true, 0, null, 1));
        actionsColumns.put("params_json", new TableInfo.Column("params_json", "TEXT", true, 0, null, 1));
        actionsColumns.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, null, 1));
        actionsColumns.put("delay_seconds", new TableInfo.Column("delay_seconds", "INTEGER", true, 0, null, 1));
        HashSet actionsForeignKeys = new HashSet(1);
        // Same shape as the configs key: config_id references shortcut_configs.id, with cascade on
        // delete.
        actionsForeignKeys.add(new TableInfo.ForeignKey("shortcut_configs", "CASCADE", "NO ACTION", Arrays.asList("config_id"), Arrays.asList("id")));
        HashSet actionsIndices = new HashSet(1);
        actionsIndices.add(new TableInfo.Index("index_shortcut_actions_config_id", false, Arrays.asList("config_id"), Arrays.asList("ASC")));
        TableInfo actionsInfo = new TableInfo("shortcut_actions", actionsColumns, actionsForeignKeys, actionsIndices);
        TableInfo actionsExisting = TableInfo.read(connection, "shortcut_actions");
        if (!actionsInfo.equals(actionsExisting)) {
            return new ValidationResult(false, "shortcut_actions(com.obnonix.app.data.local.db.entity.ShortcutActionEntity).\n Expected:\n" + actionsInfo + "\n Found:\n" + actionsExisting);
        }
        HashMap bannerColumns = new HashMap(7);
        bannerColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        bannerColumns.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, 1));
        bannerColumns.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
        bannerColumns.put("image_file_name", new TableInfo.Column("image_file_name", "TEXT", true, 0, null, 1));
        bannerColumns.put("local_path", new TableInfo.Column("local_path", "TEXT", true, 0, null, 1));
        bannerColumns.put("link_url", new TableInfo.Column("link_url", "TEXT", true, 0, null, 1));
        bannerColumns.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, null, 1));
        HashSet bannerForeignKeys = new HashSet(0);
        HashSet bannerIndices = new HashSet(0);
        TableInfo bannerInfo = new TableInfo("banner_cache", bannerColumns, bannerForeignKeys, bannerIndices);
        TableInfo bannerExisting = TableInfo.read(connection, "banner_cache");
        // As the last table, a match here means all four passed, so the result is valid with a
        // null message.
        if (bannerInfo.equals(bannerExisting)) {
            return new ValidationResult(true, (String) null);
        }
        return new ValidationResult(false, "banner_cache(com.obnonix.app.data.local.db.entity.BannerCacheEntity).\n Expected:\n" + bannerInfo + "\n Found:\n" + bannerExisting);
    }
}
