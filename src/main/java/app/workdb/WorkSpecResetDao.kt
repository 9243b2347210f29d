package app.workdb

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * The part of WorkManager's generated WorkSpecDao_Impl that resets the scheduled state: its database
 * and its prepared statement, which the generated class keeps private.
 */
class WorkSpecResetDao(val database: RoomDatabase) {
    val updateStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String =
            "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)"
    }
}
