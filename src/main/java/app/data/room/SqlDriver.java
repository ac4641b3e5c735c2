/*
 * Serves Room connection requests by opening the helper's writable database, wrapping it in a
 * SqlConnection and a RoomTransactionRunner, and running the caller's block with that runner;
 * close closes the open helper.
 */
package app.data.room;

import androidx.room.coroutines.ConnectionPool;
import androidx.room.driver.SupportSQLiteDriver;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SqlDriver implements ConnectionPool {

    public final SupportSQLiteDriver driver;

    public SqlDriver(SupportSQLiteDriver driver) {
        this.driver = driver;
    }

    @Override
    public final Object useConnection(boolean readOnly, Function2 block, Continuation continuation) {
        SupportSQLiteOpenHelper openHelper = (SupportSQLiteOpenHelper) this.driver.getOpenHelper();
        openHelper.getClass();
        // readOnly is not consulted, so every call gets the writable database.
        SupportSQLiteDatabase db = openHelper.getWritableDatabase();
        // The block's return value, which may be the coroutine suspension marker, is passed
        // straight back to the caller.
        return block.invoke(new RoomTransactionRunner(new SqlConnection(db)), continuation);
    }

    @Override
    public final void close() {
        ((SupportSQLiteOpenHelper) this.driver.getOpenHelper()).close();
    }
}
