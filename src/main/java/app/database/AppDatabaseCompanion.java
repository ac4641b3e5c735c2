/*
 * Lazily creates the single AppDatabase using double-checked locking. The static INSTANCE is read
 * once without a lock, then again inside a block synchronized on this companion, so concurrent
 * first callers build only one database.
 */
package app.database;

import android.content.Context;

import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.obnonix.app.data.local.db.AppDatabase;

public final class AppDatabaseCompanion {
    public final AppDatabase getDatabase(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppDatabase _instance = AppDatabase.INSTANCE;
        if (_instance == null) {
            synchronized (this) {
                _instance = AppDatabase.INSTANCE;
                if (_instance == null) {
                    // The application context is used so the singleton does not keep the caller's
                    // context alive.
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    if (StringsKt.isBlank("obnonix_db")) {
                        throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                    }
                    RoomDatabase.Builder builder = new RoomDatabase.Builder(applicationContext, AppDatabase.class, "obnonix_db");
                    builder.addMigrations(AppDatabase.MIGRATION_3_4);
                    // The registered migration is tried first; for version paths it does not
                    // cover, Room drops and recreates the tables, and the stored data is lost.
                    builder.fallbackToDestructiveMigration();
                    AppDatabase instance = (AppDatabase) builder.build();
                    AppDatabase.INSTANCE = instance;
                    _instance = instance;
                }
            }
        }
        return _instance;
    }
}
