package app.database;

import android.content.Context;

import androidx.room.x_2;

import app.jvm.Intrinsics;
import app.text.StringUtils;

import com.obnonix.app.data.local.db.AppDatabase;

public final class AppDatabaseCompanion {
    /**
     * Lazy singleton with double-checked locking. The second read inside the lock stops two
     * threads from each building a database.
     */
    public final AppDatabase getDatabase(Context context) {
        Intrinsics.e(context, "context");
        AppDatabase _instance = AppDatabase.INSTANCE;
        if (_instance == null) {
            synchronized (this) {
                _instance = AppDatabase.INSTANCE;
                if (_instance == null) {
                    // The application context is used so the shared instance does not hold on to
                    // the caller's context.
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.d(applicationContext, "getApplicationContext(...)");
                    if (StringUtils.isBlank("obnonix_db")) {
                        throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                    }
                    x_2 builder = new x_2(applicationContext);
                    builder.a(AppDatabase.MIGRATION_3_4);
                    builder.n = false;
                    builder.o_3 = true;
                    // Built only once; later calls return the stored INSTANCE without locking.
                    AppDatabase instance = (AppDatabase) builder.b();
                    AppDatabase.INSTANCE = instance;
                    _instance = instance;
                }
            }
        }
        return _instance;
    }
}
