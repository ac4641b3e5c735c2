// Stands in for room-runtime 2.7's androidx.room.util.DBUtil (not served here): the helpers generated DAO
// methods run their connection lambdas under.
@file:JvmName("DBUtil")

package androidx.room.util

import androidx.room.RoomDatabase
import androidx.room.TransactionElement
import androidx.room.Transactor
import androidx.room.coroutines.RawConnectionAccessor
import androidx.room.useConnection
import androidx.sqlite.SQLiteConnection
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext

/**
 * Runs block on a connection of db, off the caller's thread, inside a transaction when asked. Inside
 * performInTransactionSuspending it stays on that transaction's thread, so it joins the transaction.
 */
suspend fun <R> performSuspending(
    db: RoomDatabase,
    isReadOnly: Boolean,
    inTransaction: Boolean,
    block: (SQLiteConnection) -> R,
): R {
    val transactionElement = coroutineContext[TransactionElement]
    val context = if (transactionElement != null) {
        db.queryContext + transactionElement.transactionDispatcher
    } else {
        db.queryContext
    }
    return withContext(context) {
        db.useConnection(isReadOnly) { transactor ->
            val connection = (transactor as RawConnectionAccessor).rawConnection
            if (inTransaction) {
                val type = if (isReadOnly) {
                    Transactor.SQLiteTransactionType.DEFERRED
                } else {
                    Transactor.SQLiteTransactionType.IMMEDIATE
                }
                transactor.withTransaction(type) { block(connection) }
            } else {
                block(connection)
            }
        }
    }
}

/** Runs block, which may call several DAO methods, as one transaction on the database's transaction thread. */
suspend fun <R> performInTransactionSuspending(db: RoomDatabase, block: suspend () -> R): R {
    val context = if (coroutineContext[TransactionElement] != null) {
        EmptyCoroutineContext
    } else {
        db.transactionContext + TransactionElement(db.transactionContext[ContinuationInterceptor]!!)
    }
    return withContext(context) {
        db.useConnection(false) { transactor ->
            transactor.withTransaction(Transactor.SQLiteTransactionType.IMMEDIATE) { block() }
        }
    }
}
