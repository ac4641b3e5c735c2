// Stands in for room-runtime 2.7's androidx.room.coroutines.ConnectionPool.kt (not served here): hands out
// connections as Transactors. app.data.room.SqlDriver implements it over SupportSQLite.
package androidx.room.coroutines

import androidx.room.Transactor
import androidx.sqlite.SQLiteConnection

interface ConnectionPool {
    suspend fun <R> useConnection(isReadOnly: Boolean, block: suspend (Transactor) -> R): R

    fun close()
}

/** A pooled connection that also gives out the SQLiteConnection under it. */
interface RawConnectionAccessor {
    val rawConnection: SQLiteConnection
}
