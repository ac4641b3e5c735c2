// Stands in for androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper (sqlite-framework 2.5, not served here):
// a SupportSQLiteOpenHelper over the framework's android.database.sqlite.SQLiteOpenHelper.
package androidx.sqlite.db.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class FrameworkSQLiteOpenHelper implements SupportSQLiteOpenHelper {

    private final DBRefHolder dbRef = new DBRefHolder();
    private final OpenHelper delegate;

    public FrameworkSQLiteOpenHelper(Context context, String name, SupportSQLiteOpenHelper.Callback callback) {
        this.delegate = new OpenHelper(context, name, dbRef, callback);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return getWrappedDb(dbRef, delegate.getWritableDatabase());
    }

    @Override
    public void close() {
        delegate.close();
    }

    /** One wrapper per framework database, so callbacks and callers share it. */
    static FrameworkSQLiteDatabase getWrappedDb(DBRefHolder refHolder, SQLiteDatabase db) {
        FrameworkSQLiteDatabase cached = refHolder.db;
        if (cached == null || !cached.isDelegate(db)) {
            cached = new FrameworkSQLiteDatabase(db);
            refHolder.db = cached;
        }
        return cached;
    }

    public static final class DBRefHolder {
        public FrameworkSQLiteDatabase db;
    }

    /**
     * Unlike the library's helper, this one overrides no onConfigure and passes no corruption
     * handler, so the callback's configure and corruption hooks are not called by it.
     */
    private static final class OpenHelper extends SQLiteOpenHelper {
        private final DBRefHolder dbRef;
        private final SupportSQLiteOpenHelper.Callback callback;

        OpenHelper(Context context, String name, DBRefHolder dbRef, SupportSQLiteOpenHelper.Callback callback) {
            super(context, name, null, callback.version);
            this.dbRef = dbRef;
            this.callback = callback;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            callback.onCreate(getWrappedDb(dbRef, db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onUpgrade(getWrappedDb(dbRef, db), oldVersion, newVersion);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onDowngrade(getWrappedDb(dbRef, db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            callback.onOpen(getWrappedDb(dbRef, db));
        }

        @Override
        public synchronized void close() {
            super.close();
            dbRef.db = null;
        }
    }
}
