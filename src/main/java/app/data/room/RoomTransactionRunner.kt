package app.data.room

import androidx.room.M_2
import androidx.room.N_2
import r0.m_2
import r0.t_2

class RoomTransactionRunner(
    val database: SqlConnection,
) : t_2, N_2 {
    override fun d(): x0.a_2 = database

    override suspend fun a(): Boolean = database.db.S()

    override suspend fun <R> b(
        sql: String,
        block: (BaseSqlStatement) -> R,
    ): R {
        val statement: BaseSqlStatement = database.prepare(sql)
        // The statement is closed by use even when block throws, so a failing callback never
        // leaves it open.
        return statement.use { block(it) }
    }

    override suspend fun <R> c(type: M_2, block: suspend (m_2) -> R): R = executeTransaction(type, block)

    private suspend fun <R> executeTransaction(
        type: M_2,
        block: suspend (m_2) -> R,
    ): R {
        val connection: y0.a_2 = database.db
        connection.S()
        // Transaction mode is chosen by the ordinal of type, so reordering the constants of M_2
        // changes which begin call runs.
        when (type.ordinal) {
            0 -> connection.M()
            1 -> connection.x()
            2 -> connection.i()
            else -> throw NoWhenBranchMatchedException()
        }
        try {
            val result: R = block(m_2(1, this))
            // The commit call is reached only when block returns normally; an exception skips it
            // and goes straight to the end call.
            connection.t()
            return result
        } finally {
            connection.h()
            // transaction state is queried again once the transaction has ended
            connection.S()
        }
    }
}
