// Stands in for androidx.room.RoomDatabase of room-runtime 2.7 (not served here): a database opened through
// FrameworkSQLiteOpenHelper over android.database.sqlite, created and migrated by the generated
// RoomOpenDelegate, whose DAOs run on the SupportSQLite connection pool of app.data.room. Only the members
// the app calls or overrides; the suspending useConnection is in RoomDatabaseExt.kt.
package androidx.room;

import android.content.Context;

import androidx.room.coroutines.ConnectionPool;
import androidx.room.driver.SupportSQLiteDriver;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import app.data.room.SqlConnection;
import app.data.room.SqlDriver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.SupervisorKt;

public abstract class RoomDatabase {
    private SupportSQLiteOpenHelper openHelper;
    private ConnectionPool connectionPool;
    private RoomOpenDelegate openDelegate;
    private InvalidationTracker invalidationTracker;
    private final Map<Integer, Map<Integer, Migration>> migrations = new HashMap<>();
    private volatile SupportSQLiteDatabase openedDatabase;

    // Where DAO calls run.
    private final CoroutineContext queryContext = Dispatchers.getIO();
    // One thread for transactions: the framework binds a transaction to the thread that began it.
    private final CoroutineContext transactionContext = ExecutorsKt.from(Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "room-transaction");
        thread.setDaemon(true);
        return thread;
    }));
    private final CoroutineScope coroutineScope =
            CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(queryContext));

    public CoroutineContext getQueryContext() {
        return queryContext;
    }

    public CoroutineContext getTransactionContext() {
        return transactionContext;
    }

    public CoroutineScope getCoroutineScope() {
        return coroutineScope;
    }

    public boolean isOpenInternal() {
        SupportSQLiteDatabase db = openedDatabase;
        return db != null && db.isOpen();
    }

    protected abstract RoomOpenDelegate createOpenDelegate();

    protected abstract InvalidationTracker createInvalidationTracker();

    public abstract void clearAllTables();

    public Set<Class<?>> getRequiredAutoMigrationSpecs() {
        return Collections.emptySet();
    }

    public List<Migration> getAutoMigrations(Map<Class<?>, Object> autoMigrationSpecs) {
        return Collections.emptyList();
    }

    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return Collections.emptyMap();
    }

    /** The database runs over a SupportSQLiteOpenHelper. */
    public boolean inCompatibilityMode() {
        return true;
    }

    public boolean inTransaction() {
        return openHelper.getWritableDatabase().inTransaction();
    }

    ConnectionPool getConnectionPool() {
        return connectionPool;
    }

    public void internalInitInvalidationTracker(SQLiteConnection connection) {
        invalidationTracker.internalInit(connection);
    }

    /** Deletes every row of the tables in one transaction, foreign key checks deferred to its end. */
    protected void performClear(boolean hasForeignKeys, String... tableNames) {
        SupportSQLiteDatabase db = openHelper.getWritableDatabase();
        SQLiteConnection connection = new SqlConnection(db);
        db.beginTransaction();
        try {
            if (hasForeignKeys) {
                SQLite.execSQL(connection, "PRAGMA defer_foreign_keys = TRUE");
            }
            for (String tableName : tableNames) {
                SQLite.execSQL(connection, "DELETE FROM `" + tableName + "`");
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void close() {
        connectionPool.close();
        openedDatabase = null;
    }

    private void init(Context context, String name, Builder<?> builder) {
        openDelegate = createOpenDelegate();
        invalidationTracker = createInvalidationTracker();
        List<Migration> all = new ArrayList<>(builder.migrations);
        all.addAll(getAutoMigrations(Collections.emptyMap()));
        for (Migration migration : all) {
            migrations.computeIfAbsent(migration.startVersion, k -> new HashMap<>()).put(migration.endVersion, migration);
        }
        openHelper = new FrameworkSQLiteOpenHelper(context, name, new OpenCallback(openDelegate.getVersion()));
        connectionPool = new SqlDriver(new SupportSQLiteDriver(openHelper));
    }

    private final class OpenCallback extends SupportSQLiteOpenHelper.Callback {
        OpenCallback(int version) {
            super(version);
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            SQLiteConnection connection = new SqlConnection(db);
            openDelegate.createAllTables(connection);
            // No identity hash is written into room_master_table on creation in this stub, unlike
            // Room, which records it when it creates the database.
            openDelegate.onCreate(connection);
        }

        @Override
        public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            migrate(new SqlConnection(db), oldVersion, newVersion);
        }

        @Override
        public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            migrate(new SqlConnection(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            // The stored identity hash is never read or checked on open here, so a schema changed
            // without a version bump goes unnoticed, unlike Room, which throws
            // IllegalStateException.
            openDelegate.onOpen(new SqlConnection(db));
            openedDatabase = db;
        }
    }

    private void migrate(SQLiteConnection connection, int oldVersion, int newVersion) {
        List<Migration> path = findMigrationPath(oldVersion, newVersion);
        if (path != null) {
            openDelegate.onPreMigrate(connection);
            for (Migration migration : path) {
                migration.migrate(connection);
            }
            // The migrated schema is not validated in this stub, unlike Room, which checks it
            // through the open delegate's schema validation and throws on a mismatch.
            openDelegate.onPostMigrate(connection);
            writeIdentity(connection);
            return;
        }
        // No migration path (the app builds its database with fallbackToDestructiveMigration): the tables start afresh.
        openDelegate.dropAllTables(connection);
        openDelegate.createAllTables(connection);
    }

    /** Steps from one version to the next, each time taking the migration that goes furthest, or null. */
    private List<Migration> findMigrationPath(int from, int to) {
        List<Migration> path = new ArrayList<>();
        int current = from;
        while (current != to) {
            Map<Integer, Migration> steps = migrations.get(current);
            if (steps == null) {
                return null;
            }
            Integer best = null;
            for (int end : steps.keySet()) {
                boolean towards = to > from ? end > current && end <= to : end < current && end >= to;
                if (towards && (best == null || Math.abs(to - end) < Math.abs(to - best))) {
                    best = end;
                }
            }
            if (best == null) {
                return null;
            }
            path.add(steps.get(best));
            current = best;
        }
        return path;
    }

    private void writeIdentity(SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLiteStatement statement = connection.prepare("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(?, ?)");
        try {
            statement.bindLong(1, 42);
            statement.bindText(2, openDelegate.getIdentityHash());
            statement.step();
        } finally {
            statement.close();
        }
    }

    /** Builds the generated T_Impl subclass of a database class T. */
    public static class Builder<T extends RoomDatabase> {
        private final Context context;
        private final Class<T> klass;
        private final String name;
        private final List<Migration> migrations = new ArrayList<>();

        public Builder(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public Builder<T> addMigrations(Migration... migrations) {
            this.migrations.addAll(Arrays.asList(migrations));
            return this;
        }

        /** Without a migration path the tables are dropped and created again, upward and downward (always so here). */
        public Builder<T> fallbackToDestructiveMigration() {
            return this;
        }

        public T build() {
            T db;
            try {
                db = klass.cast(Class.forName(klass.getName() + "_Impl").getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            ((RoomDatabase) db).init(context, name, this);
            return db;
        }
    }
}
