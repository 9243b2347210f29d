package app.shield

import androidx.room.Dao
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
}
