// Stands in for androidx.sqlite.db.SupportSQLiteOpenHelper (sqlite 2.5, not served here): opens a database
// file, creating or migrating it through a Callback. FrameworkSQLiteOpenHelper implements it.
package androidx.sqlite.db;

import java.io.Closeable;

public interface SupportSQLiteOpenHelper extends Closeable {

    /** Opens the database on first use (running the callback) and returns it. */
    SupportSQLiteDatabase getWritableDatabase();

    @Override
    void close();

    abstract class Callback {
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(SupportSQLiteDatabase db);

        public abstract void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion);

        /**
         * Abstract here, unlike androidx, whose default throws SQLiteException.
         */
        public abstract void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion);

        public void onOpen(SupportSQLiteDatabase db) {
        }
    }
}
