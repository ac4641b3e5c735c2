// Stands in for room-runtime 2.7's Transactor.kt (not served here): a pooled connection that runs prepared
// statements and transactions. app.data.room.RoomTransactionRunner implements it over SupportSQLite.
package androidx.room

import androidx.sqlite.SQLiteStatement

interface PooledConnection {
    suspend fun <R> usePrepared(sql: String, block: (SQLiteStatement) -> R): R
}

interface Transactor : PooledConnection {
    suspend fun <R> withTransaction(type: SQLiteTransactionType, block: suspend TransactionScope<R>.() -> R): R

    suspend fun inTransaction(): Boolean

    enum class SQLiteTransactionType {
        DEFERRED,
        IMMEDIATE,
        EXCLUSIVE,
    }
}

/** What a transaction block runs in. */
interface TransactionScope<T> : PooledConnection
