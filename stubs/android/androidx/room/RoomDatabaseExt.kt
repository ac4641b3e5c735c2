// Part of the androidx.room.RoomDatabase stand-in (room-runtime 2.7, not served here): its suspending member,
// written as an extension so the class itself stays Java.
@file:JvmName("RoomDatabaseExt")

package androidx.room

/** Runs block on a connection of the database's pool. */
suspend fun <R> RoomDatabase.useConnection(isReadOnly: Boolean, block: suspend (Transactor) -> R): R =
    connectionPool.useConnection(isReadOnly, block)
