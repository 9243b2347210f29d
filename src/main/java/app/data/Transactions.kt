package app.data

import androidx.room.RoomDatabase
import androidx.room.withTransaction

/** Runs [block] in one database transaction and returns its result. */
suspend fun <R> RoomDatabase.runInTransaction(block: suspend () -> R): R = withTransaction(block)
