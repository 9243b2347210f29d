/*
 * Stores protection sessions in Room. The lookup binds the session id into a pooled query that
 * SessionQueryCallable reads outside a transaction. Every write runs inside one, either through a
 * task class that takes this DAO or, for the purge, through an inline callable.
 */
package app.shield

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import dao.InsertAdapter
import dao.SqlAdapter
import java.util.concurrent.Callable

/**
 * ProtectionSessionDao over protection_sessions. handler inserts or replaces a session; cache is
 * the end-session statement (endedAtMillis, endReason, sessionId) that InsertRecordCallable runs.
 */
class SessionStore(@JvmField val source: RoomDatabase) : ProtectionSessionDao {
    @JvmField val handler = InsertAdapter(source, 14)
    @JvmField val cache = SqlAdapter(source, 27)

    override suspend fun findSession(sessionId: String): ProtectionSessionEntity? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM protection_sessions WHERE sessionId = ?", 1)
        query.bindString(1, sessionId)
        return CoroutinesRoom.execute(source, false, CancellationSignal(), SessionQueryCallable(this, query, 2)) as ProtectionSessionEntity?
    }

    override suspend fun endSession(sessionId: String, endedAtMillis: Long, endReason: String) {
        CoroutinesRoom.execute(source, true, InsertRecordCallable(this, endedAtMillis, endReason, sessionId))
    }

    override suspend fun insertSession(session: ProtectionSessionEntity): Long =
        CoroutinesRoom.execute(source, true, DaoDispatchCallable(this, 4, session)) as Long

    override suspend fun markRevealed(sessionIds: List<String>, authorizedAtMillis: Long) {
        // The ids are copied into a new list, so later changes to the caller's list don't reach
        // the task.
        CoroutinesRoom.execute(source, true, RevealUpdateCallable(this, ArrayList(sessionIds), authorizedAtMillis, 0))
    }

    override suspend fun deleteEndedBefore(cutoffMillis: Long): Int =
        CoroutinesRoom.execute(source, true, Callable {
            // Only ended sessions go, and only those strictly before the cutoff. Open sessions
            // (null endedAtMillis) are never purged, and one ending exactly at the cutoff stays;
            // the deleted count is returned.
            val statement = source.compileStatement("DELETE FROM protection_sessions WHERE endedAtMillis IS NOT NULL AND endedAtMillis < ?")
            statement.bindLong(1, cutoffMillis)
            source.beginTransaction()
            try {
                val deleted = statement.executeUpdateDelete()
                // Without this call, endTransaction in the finally block rolls the delete back.
                source.setTransactionSuccessful()
                deleted
            } finally {
                source.endTransaction()
            }
        })
}
