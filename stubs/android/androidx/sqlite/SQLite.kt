// Stands in for androidx.sqlite's SQLite.kt (sqlite 2.5, not served here): the execSQL extension and the
// error helper the app calls.
@file:JvmName("SQLite")

package androidx.sqlite

import android.database.sqlite.SQLiteException

/** Executes a single SQL statement that returns no rows. */
fun SQLiteConnection.execSQL(sql: String) {
    prepare(sql).use { it.step() }
}

/** Throws an SQLiteException carrying the SQLite result code (21 is SQLITE_MISUSE). */
fun throwSQLiteException(errorCode: Int, errorMsg: String?): Nothing {
    throw SQLiteException("SQLite result $errorCode: ${errorMsg ?: "no detail"}")
}
