package app.data.room

import androidx.room.TransactionScope
import androidx.room.Transactor
import androidx.room.coroutines.RawConnectionAccessor
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase

class RoomTransactionRunner(
    val database: SqlConnection,
) : Transactor, RawConnectionAccessor {
    override val rawConnection: SQLiteConnection
        get() = database

    override suspend fun inTransaction(): Boolean = database.db.inTransaction()

    override suspend fun <R> usePrepared(
        sql: String,
        block: (SQLiteStatement) -> R,
    ): R {
        val statement: BaseSqlStatement = database.prepare(sql)
        // The statement is closed by use even when block throws, so a failing callback never
        // leaves it open.
        return statement.use { block(it) }
    }

    override suspend fun <R> withTransaction(
        type: Transactor.SQLiteTransactionType,
        block: suspend TransactionScope<R>.() -> R,
    ): R = executeTransaction(type, block)

    suspend fun <R> executeTransaction(
        type: Transactor.SQLiteTransactionType,
        block: suspend TransactionScope<R>.() -> R,
    ): R {
        val connection: SupportSQLiteDatabase = database.db
        connection.inTransaction()
        // Transaction mode is chosen by the ordinal of type, so reordering the constants of
        // SQLiteTransactionType changes which begin call runs.
        when (type.ordinal) {
            0 -> connection.beginTransactionReadOnly()
            1 -> connection.beginTransactionNonExclusive()
            2 -> connection.beginTransaction()
            else -> throw NoWhenBranchMatchedException()
        }
        try {
            val result: R = block(Scope(this))
            // The commit call is reached only when block returns normally; an exception skips it
            // and goes straight to the end call.
            connection.setTransactionSuccessful()
            return result
        } finally {
            connection.endTransaction()
            // transaction state is queried again once the transaction has ended
            connection.inTransaction()
        }
    }

    // The scope a transaction block runs in: its statements go to this same connection.
    private class Scope<T>(val runner: RoomTransactionRunner) : TransactionScope<T> {
        override suspend fun <R> usePrepared(sql: String, block: (SQLiteStatement) -> R): R =
            runner.usePrepared(sql, block)
    }
}
