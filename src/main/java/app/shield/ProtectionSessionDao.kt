/*
 * Room data-access queries for protection session rows. They look up a row, end it, insert or
 * replace it, stamp reveals on it and prune it. Ending a session sets endedAtMillis, and
 * deleteEndedBefore depends on that value, so rows whose end is still null are never pruned.
 */
package app.shield

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ProtectionSessionDao {

    /**
     * Returns null when no row has this sessionId.
     */
    @Query("SELECT * FROM protection_sessions WHERE sessionId = :sessionId")
    suspend fun findSession(sessionId: String): ProtectionSessionEntity?

    @Query("UPDATE protection_sessions SET endedAtMillis = :endedAtMillis, endReason = :endReason WHERE sessionId = :sessionId")
    suspend fun endSession(sessionId: String, endedAtMillis: Long, endReason: String)

    /** Inserts or replaces a session row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSession(session: ProtectionSessionEntity): Long

    /** Stamps revealAuthorizedAtMillis on the sessions not stamped yet. */
    @Query("UPDATE protection_sessions SET revealAuthorizedAtMillis = COALESCE(revealAuthorizedAtMillis, :authorizedAtMillis) WHERE sessionId IN (:sessionIds)")
    suspend fun markRevealed(sessionIds: List<String>, authorizedAtMillis: Long)

    /** Deletes sessions that ended before [cutoffMillis]; open sessions stay. */
    @Query("DELETE FROM protection_sessions WHERE endedAtMillis IS NOT NULL AND endedAtMillis < :cutoffMillis")
    suspend fun deleteEndedBefore(cutoffMillis: Long): Int
}
